package pt.lanretra.rentcomps.listners;

/**
 * Callbacks of the splash timer started by ActivitySplash.setSplashDisplayTimer.
 */
public interface OnSplashFinished {

    /**
     * Called once, when the splash time is over or checkIsLoaded() answered true.
     */
    void onTimeFinish();

    /**
     * Asked every short while: true ends the splash before its time.
     */
    boolean checkIsLoaded();
}
