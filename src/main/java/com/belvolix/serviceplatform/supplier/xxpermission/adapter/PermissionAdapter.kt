/*
 * Binds a list of Permission entries to RecyclerView rows, each showing the permission's icon,
 * name and description. Only one holder type is ever created here, so the type check in binding
 * only skips holders that come from elsewhere.
 */
package com.belvolix.serviceplatform.supplier.xxpermission.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvolix.serviceplatform.supplier.xxpermission.R
import app.permission.Permission

class PermissionAdapter(val permissions: ArrayList<Permission>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PermissionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These lookups are nullable. If the layout lacks one of these ids, that field is null and
         * binding skips it instead of crashing.
         */
        val icon: ImageView? = itemView.findViewById(R.id.iv_icon)
        val name: TextView? = itemView.findViewById(R.id.tv_name)
        val reason: TextView? = itemView.findViewById(R.id.tv_reason)
    }

    override fun getItemCount(): Int {
        return permissions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is PermissionHolder) {
            val permission = permissions[i]
            holder.icon?.setImageResource(permission.iconResId)
            holder.name?.setText(permission.name)
            holder.reason?.setText(permission.desc)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.permission_recycler_item_permission, parent, false)
        return PermissionHolder(view)
    }
}
