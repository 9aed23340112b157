/*
 * Shows a full-screen dialog that cannot be cancelled and lists permissions that are still denied.
 * It offers a cancel button and a button that opens the permission settings screen through
 * PermissionUtils. The caller must assign permissions before the view is created; otherwise the
 * dialog dismisses itself as soon as its view is ready. The row list is built with the shared
 * PermissionAdapter.
 */
package com.belvolix.serviceplatform.supplier.xxpermission.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import listeners.GrantListener
import com.belvolix.serviceplatform.supplier.xxpermission.adapter.PermissionAdapter
import com.belvolix.serviceplatform.supplier.xxpermission.databinding.PermissionDialogDeniedBinding
import app.permission.Permission
import util.PermissionUtils

class DeniedRationaleDialog : DialogFragment() {

    var permissions: ArrayList<Permission>? = null

    /**
     * Set in onCreateView and then dereferenced with !!, so views are reached only after
     * inflation.
     */
    private var binding: PermissionDialogDeniedBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PermissionDialogDeniedBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Back presses and outside taps cannot close the dialog. It closes only through its
            // cancel button or the missing-permissions check.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        dialog?.window?.apply {
            // A transparent background and MATCH_PARENT size remove the default dialog frame, so
            // the inflated layout fills the whole screen.
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 取消
        binding!!.tvCancel.setOnClickListener {
            dismiss()
        }
        // 前往设置
        binding!!.tvNext.setOnClickListener {
            // If opening the settings screen fails, the exception is printed and swallowed. The
            // dialog stays open either way, because this button never dismisses it.
            try {
                PermissionUtils.startPermissionActivity(requireContext())
            } catch (e : Exception) {
                e.printStackTrace()
            }

        }

        // Recreated (rotation, process restore), the dialog has lost its permissions, so it
        // closes.
        if (permissions == null) {
            dismiss()
            return
        }
        // Reached only when permissions is non-null, so the !! below cannot fail here.
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.adapter = PermissionAdapter(permissions!!)
    }

    fun setGrantListener(listener: GrantListener?) {

    }

}
