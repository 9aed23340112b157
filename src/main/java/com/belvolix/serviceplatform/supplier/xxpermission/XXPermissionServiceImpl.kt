/*
 * Checks which requested permissions the activity still lacks and, if any are missing, shows a
 * grant rationale dialog listing them. An empty request calls onGranted at once, and so does a
 * request where nothing is missing. Null or blank permission names are skipped.
 */
package com.belvolix.serviceplatform.supplier.xxpermission

import androidx.fragment.app.FragmentActivity
import callbacks.PermissionCallback
import com.belvolix.serviceplatform.supplier.xxpermission.dialog.GrantRationaleDialog
import extensions.show
import grant.PermissionGrantListener
import kotlin.LazyThreadSafetyMode
import app.permission.Permission
import util.PermissionUtils

class XXPermissionServiceImpl {

    companion object {
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            XXPermissionServiceImpl()
        }
    }

    fun requestPermissions(
            activity: FragmentActivity,
            permissions: ArrayList<Permission>,
            callback: PermissionCallback
    ) {
        if (permissions.isEmpty()) {
            callback.onGranted()
            return
        }
        // These two lists stay in step. deniedList holds the Permission objects the dialog
        // displays, and deniedArray holds their name strings in the same order. Both are handed to
        // the listener.
        val deniedList = arrayListOf<Permission>()
        val deniedArray = arrayListOf<String>()
        permissions.forEach { permission ->
            if (!permission.permission.isNullOrBlank()
                    && !PermissionUtils.hasPermissions(activity, listOf(permission.permission!!))
            ) {
                deniedList.add(permission)
                deniedArray.add(permission.permission!!)
            }
        }
        if (deniedList.isEmpty()) {
            callback.onGranted()
            return
        }

        val dialog = GrantRationaleDialog()
        dialog.permissions = deniedList
        // The dialog calls this listener's grant only when its next button is tapped. Cancelling
        // calls nothing.
        dialog.setGrantListener(
                PermissionGrantListener(this, activity, deniedList, deniedArray, callback)
        )

        val fragmentManager = activity.supportFragmentManager
        dialog.show(fragmentManager)
    }
}
