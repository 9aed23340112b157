package starter

import android.content.Intent

/**
 * What starts an activity for a result: an Activity or a Fragment (okhttp3.h_2 in mode 10 wraps
 * the activity it was made with).
 */
interface StartActivityDelegate {
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
