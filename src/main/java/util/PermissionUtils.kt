package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * Permission checks and the app's own settings page (where the user switches permissions on).
 * permissions.PermissionChecker and permissions.PermissionIntents are this object.
 */
object PermissionUtils {

    @JvmStatic
    fun hasPermissions(context: Context, permissions: List<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** The app's details page in the system settings, which lists the given permissions. */
    @JvmStatic
    fun getSettingIntent(context: Context, permissions: List<String>? = null): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    @JvmStatic
    fun startPermissionActivity(context: Context) {
        val intent = getSettingIntent(context)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
