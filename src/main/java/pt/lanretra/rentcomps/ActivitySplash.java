package pt.lanretra.rentcomps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import pt.lanretra.rentcomps.listners.OnSplashFinished;

/**
 * Base of a splash screen: a full-screen background with a title image in the centre, closed by
 * setSplashDisplayTimer.
 */
public class ActivitySplash extends AppCompatActivity {

    // intervalo entre perguntas ao listener
    private static final int INTERVALO = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout fundo;
    private ImageView titulo;
    private Runnable verificador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fundo = new FrameLayout(this);
        titulo = new ImageView(this);
        fundo.addView(titulo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(fundo);
    }

    public void setBackgraund(int drawable) {
        fundo.setBackgroundResource(drawable);
    }

    public void setTitleImage(int drawable) {
        titulo.setImageResource(drawable);
    }

    /**
     * Ends the splash once millis have passed, or sooner when the listener says it is loaded: calls
     * onTimeFinish() once and closes this activity, so Back does not return to it.
     */
    public void setSplashDisplayTimer(int millis, final OnSplashFinished listener) {
        final long fim = SystemClock.uptimeMillis() + millis;
        verificador = new Runnable() {
            @Override
            public void run() {
                if (SystemClock.uptimeMillis() >= fim || listener.checkIsLoaded()) {
                    listener.onTimeFinish();
                    finish();
                } else {
                    handler.postDelayed(this, INTERVALO);
                }
            }
        };
        handler.postDelayed(verificador, INTERVALO);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(verificador);
        super.onDestroy();
    }
}
