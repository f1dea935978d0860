/*
 * Fills in the shared ad helper's settings for this app: debug is off, ad network extras come from
 * a getter, and the companion holds two string ids.
 */
package pt.LanreTra.Tazer.utils

import android.content.Context
import android.os.Bundle
import pt.lanretra.rentcomps.utils.AdMobBaseUtils

class AdMobUtils(context: Context) : AdMobBaseUtils(context) {

    override val isDebug: Boolean
        get() = false

    override val networkExtrasBundle: Bundle?
        get() {
            // Each read of the property builds a new bundle, so callers never share one mutable
            // instance.
            val extras = Bundle()
            extras.putString("max_ad_content_rating", "T")
            return extras
        }

    companion object {
        const val taser_banner = "2992478213"
        const val taser_intercalar = "5945944614"
    }
}
