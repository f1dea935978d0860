package pt.lanretra.rentcomps.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Banner and interstitial ("anúncio grande") ads. While disabled nothing is loaded, added or shown.
 */
abstract class AdMobBaseUtils(private val context: Context) {

    companion object {
        // unidades de teste, pedidas quando isDebug
        const val TEST_BANNER = "ca-app-pub-3940256099942544/6300978111"
        const val TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"
    }

    /** true asks for test ads. */
    abstract val isDebug: Boolean

    /** Extras sent with every ad request. */
    open val networkExtrasBundle: Bundle?
        get() = null

    var enable = true

    private var anuncioGrande: InterstitialAd? = null
    private var anuncioGrandeId: String? = null
    private var contador = 0
    // o anúncio grande mostra-se no ecrã contado número "primeiro" e depois a cada "intervalo"
    private var primeiro = 1
    private var intervalo = 1

    /** Adds a banner of that size into the container. */
    fun createAndAdd(adUnitId: String, adSize: AdSize, container: ViewGroup) {
        if (!enable) return
        val adView = AdView(container.context)
        adView.setAdSize(adSize)
        adView.setAdUnitId(if (isDebug) TEST_BANNER else adUnitId)
        container.addView(adView)
        adView.loadAd(request())
    }

    /** Loads an interstitial. */
    fun initAnuncioGrande(adUnitId: String) {
        anuncioGrandeId = adUnitId
        loadAnuncioGrande()
    }

    /** Loads an interstitial, shown at the counted screen number first and then every interval screens. */
    fun initAnuncioGrande(adUnitId: String, first: Int, interval: Int) {
        primeiro = first
        intervalo = interval
        initAnuncioGrande(adUnitId)
    }

    /** Counts one screen and shows the interstitial when it is that screen's turn. */
    fun showAnuncioGrandeCount(activity: Activity?, adUnitId: String) {
        anuncioGrandeId = adUnitId
        contador++
        if (contador >= primeiro && (contador - primeiro) % intervalo == 0) {
            showAnuncioGrande(activity)
        }
    }

    /** Shows the loaded interstitial and loads the next. */
    fun showAnuncioGrande(activity: Activity?) {
        val anuncio = anuncioGrande
        if (!enable || activity == null || anuncio == null) return
        anuncio.show(activity)
        anuncioGrande = null
        loadAnuncioGrande()
    }

    fun isLoaded(): Boolean = anuncioGrande != null

    private fun loadAnuncioGrande() {
        val adUnitId = anuncioGrandeId
        if (!enable || adUnitId == null) return
        InterstitialAd.load(context, if (isDebug) TEST_INTERSTITIAL else adUnitId, request(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    anuncioGrande = interstitialAd
                }
            })
    }

    private fun request(): AdRequest {
        val builder = AdRequest.Builder()
        networkExtrasBundle?.let { builder.addNetworkExtrasBundle(AdMobAdapter::class.java, it) }
        return builder.build()
    }
}
