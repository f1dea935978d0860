/*
 * Hosts a TaserView inside fragment_main and serves as its listener: the view reports status
 * changes and asks the fragment to switch the camera flash or the on-screen light overlay.
 * onResume and onPause resume and pause the view and FlashManager, toggle system UI when the
 * fullScreen preference is set, and force full window brightness only while the fragment is
 * resumed. The first automatic activation opens a one-time tutorial dialog, which
 * onSensorChangeStatus later turns into a confirmation screen. The third deactivation opens a
 * rating dialog.
 */
package pt.LanreTra.Tazer.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import pt.LanreTra.Tazer.App
import pt.LanreTra.Tazer.R
import pt.LanreTra.Tazer.hideSystemUI
import pt.LanreTra.Tazer.showSystemUI
import pt.LanreTra.Tazer.views.tazer.TaserView
import pt.LanreTra.Tazer.views.tazer.TazerListner
import pt.LanreTra.Tazer.views.tutorial.TutorialView
import pt.lanretra.droidcomps.manager.flash.FlashManager
import pt.lanretra.rentcomps.dialogs.DialogSimpleRate

class MainFragment : Fragment(), TazerListner {
    private var rootView: View? = null
    private var fundo: View? = null
    private var tazerView: TaserView? = null
    private var dialog: Dialog? = null
    /**
     * Bound to the looper of the thread that constructs the fragment. setFlash and setLuzNaTela
     * post through it, so their changes run there rather than on the caller's thread.
     */
    private val mHandler = Handler()
    var flashManager: FlashManager? = null
    /**
     * Counts deactivations and is never reset, so the rating dialog shows only when the count
     * reaches exactly 3, never on later ones.
     */
    var flagTimes = 0

    companion object {
        @JvmStatic
        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.fragment_main, container, false)
        fundo = rootView!!.findViewById(R.id.fundo)


        // Passing this fragment as the listener routes the view's callbacks into the overrides
        // below.
        tazerView = TaserView(context, this)
        val p = rootView!!.findViewById<LinearLayout>(R.id.parentTaserView)
        p.addView(tazerView)

        // Created once per view, then initialised with this fragment in onResume and stopped in
        // onPause.
        flashManager = FlashManager(requireContext())

        return rootView
    }


    override fun onResume() {
        super.onResume()
        tazerView!!.onResume()
        flashManager!!.init(this)


        if (App.prefManager().fullScreen()) {
            activity?.let { hideSystemUI(it) }
        }
        // A screenBrightness of 1f overrides the system level with full brightness. onPause hands
        // control back with BRIGHTNESS_OVERRIDE_NONE.
        val params = requireActivity().window.attributes
        params.screenBrightness = 1f
        requireActivity().window.attributes = params
    }

    override fun onPause() {
        super.onPause()
        tazerView!!.onPause()
        flashManager!!.stop()

        if (App.prefManager().fullScreen()) {
            activity?.let { showSystemUI(it) }
        }
        val params = requireActivity().window.attributes
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        requireActivity().window.attributes = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tutorial dialog belongs to this screen's activity and goes with it
        dialog?.dismiss()
    }


    /**
     * Builds a non-cancelable full-screen tutorial dialog over a semi-transparent black
     * background, keeping it in dialog so onDestroy and onSensorChangeStatus can reach it.
     */
    fun mostraImagemDemo() {

        dialog = Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#aa000000")));
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(false)
        val inflater = (context as Activity).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.dialog_tutorial, null)
        dialog!!.setContentView(view)

        dialog!!.findViewById<LinearLayout>(R.id.ll_anime).addView(TutorialView(context))

        val botaoOk = dialog!!.findViewById<Button>(R.id.b_ok)
        botaoOk.visibility = View.INVISIBLE
        // A tag of "OK" is set only by onSensorChangeStatus, and then the button just closes the
        // dialog. Without the tag, the button turns off the automatic-firing preference and
        // deactivates the view before closing.
        botaoOk.setOnClickListener {
            if (botaoOk.tag != null && botaoOk.tag == "OK") {
                dialog!!.cancel()
            } else {
                App.prefManager().disparoAutomatico(false)
                tazerView!!.setActive(false)
                tazerView!!.notifyPrefsChanges()
                dialog!!.cancel()
            }
        }
        // The button stays invisible for 3500 ms, so the tutorial cannot be dismissed at once.
        Handler().postDelayed({
            botaoOk.visibility = View.VISIBLE
        }, 3500)



        dialog!!.show()
    }


    override fun onTazerChangeStatus(ativo: Boolean, automaticMode: Boolean) {
        // The showedToturial flag is written straight after the dialog opens, so the tutorial
        // appears at most once across launches, and only for an activation in automatic mode.
        if (ativo && automaticMode && !App.prefManager().showedToturial()) {
            mostraImagemDemo()
            App.prefManager().showedToturial(true)
        }
        if (!ativo) {
            flagTimes++
            if (flagTimes == 3) {
                DialogSimpleRate.show(context)
            }
        }
    }

    override fun onSensorChangeStatus(ativo: Boolean) {
        // Acts only while the tutorial dialog is showing. Later sensor events do nothing once it
        // has been closed.
        if (ativo) {
            dialog?.let {
                if (it.isShowing) {
                    val botaoOk = it.findViewById<Button>(R.id.b_ok)
                    botaoOk.tag = "OK"
                    botaoOk.visibility = View.VISIBLE
                    dialog!!.findViewById<Button>(R.id.b_ok).text = resources.getString(R.string.totu_btn_y)

                    val animZoomIn = AnimationUtils.loadAnimation(context, R.anim.desce)
                    botaoOk.startAnimation(animZoomIn)

                    // After 500 ms, the tutorial animation container is replaced by the Lottie
                    // animation, giving the button's slide-in time to start first.
                    Handler().postDelayed({
                        dialog!!.findViewById<View>(R.id.ll_anime).visibility = View.GONE
                        val vb = dialog!!.findViewById<LottieAnimationView>(R.id.animeLottie)
                        vb.playAnimation()
                        vb.visibility = View.VISIBLE
                    }, 500)
                    dialog!!.findViewById<View>(R.id.tv_text1).visibility = View.GONE
                    dialog!!.findViewById<View>(R.id.tv_text2).visibility = View.GONE
                }
            }
        }


    }


    override fun setFlash(on: Boolean) {
        mHandler.post {
            try {
                flashManager!!.setFlashLight(on)
            } catch (e: Exception) {
                App.prefManager().flash(false)
                e.printStackTrace()
            }
        }
    }

    override fun setLuzNaTela(on: Boolean) {
        // The overlay is set to INVISIBLE rather than GONE, so it keeps its space in the layout.
        mHandler.post {
            if (on) {
                fundo!!.visibility = View.VISIBLE
            } else {
                fundo!!.visibility = View.INVISIBLE
            }
        }
    }


}
