/*
 * Keeps the running Application in a static field and lazily builds one shared AdMobUtils and one
 * PrefManager from its base context, reusing each after the first call.
 */
package pt.LanreTra.Tazer

import android.app.Application
import pt.LanreTra.Tazer.utils.AdMobUtils
import pt.LanreTra.Tazer.utils.PrefManager

class App : Application() {


    var admob: AdMobUtils? = null
    var prefManager: PrefManager? = null


    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /**
         * Set in onCreate. Both accessors dereference it with !!, so calling them before onCreate
         * throws.
         */
        private var instance: App? = null

        @JvmStatic
        fun adMob(): AdMobUtils {
            if (instance!!.admob == null) {
                instance!!.admob = AdMobUtils(instance!!.baseContext)
            }
            return instance!!.admob!!
        }

        @JvmStatic
        fun prefManager(): PrefManager {
            if (instance!!.prefManager == null) {
                instance!!.prefManager = PrefManager(instance!!.baseContext)
            }
            return instance!!.prefManager!!
        }
    }
}
