/*
 * Each grant() call makes one multi-permission request through the activity's result registry
 * under a fresh key, then maps the answer back onto deniedList by index.
 */
package grant

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.permission.Permission
import callbacks.PermissionCallback
import com.belvolix.serviceplatform.supplier.xxpermission.XXPermissionServiceImpl
import com.belvolix.serviceplatform.supplier.xxpermission.dialog.DeniedRationaleDialog
import extensions.show
import java.util.concurrent.atomic.AtomicInteger
import listeners.GrantListener

/**
 * Asks the system for the denied permissions (deniedList and deniedArray share indexes). All
 * granted: callback.onGranted(). Any refused: the refused ones are listed in DeniedRationaleDialog,
 * which offers the settings page, and callback.onDenied() reports the refusal.
 */
class PermissionGrantListener(
    val service: XXPermissionServiceImpl,
    val activity: FragmentActivity,
    val deniedList: ArrayList<Permission>,
    val deniedArray: ArrayList<String>,
    val callback: PermissionCallback,
) : GrantListener {

    override fun grant() {
        // Declared first and nullable so the result lambda can refer to it and unregister itself
        // once the answer arrives.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // This register overload takes no lifecycle owner, so it stays registered until
        // unregister; the key, such as permission_grant_3, comes from the shared counter so
        // overlapping requests do not clash.
        launcher = activity.activityResultRegistry.register(
            "permission_grant_" + nextKey.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val refused = ArrayList<Permission>()
            // Only an explicit true counts as granted, so a permission missing from the result map
            // is treated as refused.
            deniedArray.forEachIndexed { index, permission ->
                if (result[permission] != true) refused.add(deniedList[index])
            }
            if (refused.isEmpty()) {
                callback.onGranted()
            } else {
                // No fragment is added to a closing activity, but onDenied below still runs.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val dialog = DeniedRationaleDialog()
                    dialog.permissions = refused
                    dialog.show(activity.supportFragmentManager)
                }
                callback.onDenied()
            }
        }
        // Requests in deniedArray's order, which is why deniedList must share its indexes.
        launcher.launch(deniedArray.toTypedArray())
    }

    private companion object {
        /**
         * Shared by all instances; AtomicInteger keeps keys distinct across threads.
         */
        val nextKey = AtomicInteger()
    }
}
