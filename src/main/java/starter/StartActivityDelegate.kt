package starter

import android.content.Intent

/**
 * What starts an activity for a result: an Activity or a Fragment.
 */
fun interface StartActivityDelegate {
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
