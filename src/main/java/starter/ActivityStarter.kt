package starter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings

/**
 * Starts a settings intent for a result; when no activity handles it, falls back to the system's
 * settings page.
 */
object ActivityStarter {

    @JvmStatic
    fun startActivityForResult(delegate: StartActivityDelegate, intent: Intent, requestCode: Int): Boolean {
        return try {
            delegate.startActivityForResult(intent, requestCode)
            true
        } catch (e: ActivityNotFoundException) {
            try {
                delegate.startActivityForResult(Intent(Settings.ACTION_SETTINGS), requestCode)
                true
            } catch (e2: ActivityNotFoundException) {
                false
            }
        }
    }
}
