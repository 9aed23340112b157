/*
 * Shows a full-screen dialog that cannot be cancelled, lists permissions that are still missing,
 * and lets the user cancel or continue. Continuing calls the grant listener given to
 * setGrantListener and then closes the dialog. Cancelling closes it without notifying anyone. The
 * caller must assign permissions and the listener before the view is created, since both are plain
 * fields with no saved state.
 */
package com.belvolix.serviceplatform.supplier.xxpermission.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolix.serviceplatform.supplier.xxpermission.adapter.PermissionAdapter
import com.belvolix.serviceplatform.supplier.xxpermission.databinding.PermissionDialogGrantBinding
import listeners.GrantListener
import app.permission.Permission

class GrantRationaleDialog : DialogFragment() {

    var permissions: ArrayList<Permission>? = null

    private var binding: PermissionDialogGrantBinding? = null

    /**
     * Nullable: with no listener set, tapping next only dismisses the dialog.
     */
    private var grantListener: GrantListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PermissionDialogGrantBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Back presses and outside taps are disabled, so only the buttons or the
            // missing-permissions check can close the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        dialog?.window?.apply {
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
        // 申请权限
        binding!!.tvNext.setOnClickListener {
            // grant runs before dismiss, so the listener is notified while this fragment is still
            // added.
            grantListener?.grant()
            dismiss()
        }

        // Recreated (rotation, process restore), the dialog has lost its permissions and listener,
        // so it closes.
        if (permissions == null) {
            dismiss()
            return
        }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter keeps a reference to the same list, not a copy, so later changes to
        // permissions would show up in the rows.
        binding!!.recyclerView.adapter = PermissionAdapter(permissions!!)
    }

    /**
     * 设置监听
     */
    fun setGrantListener(grantListener: GrantListener?) {
        this.grantListener = grantListener
    }

}
