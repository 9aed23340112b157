/*
 * Gives app code one shared object that forwards permission requests to
 * XXPermissionServiceImpl.INSTANCE.
 */
package com.belvolix.serviceplatform.supplier.xxpermission

import androidx.fragment.app.FragmentActivity
import app.permission.Permission
import callbacks.PermissionCallback

/**
 * Entry point for permission requests; the flow itself is XXPermissionServiceImpl.requestPermissions.
 */
class PermissionRequester {

    fun request(activity: FragmentActivity, permissions: MutableList<Permission>, callback: PermissionCallback) {
        // The service is handed a new ArrayList copied from the caller's list, so it never holds
        // the caller's list object itself.
        XXPermissionServiceImpl.INSTANCE.requestPermissions(activity, ArrayList(permissions), callback)
    }

    companion object {
        @JvmStatic
        val instance: PermissionRequester by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PermissionRequester() }
    }
}
