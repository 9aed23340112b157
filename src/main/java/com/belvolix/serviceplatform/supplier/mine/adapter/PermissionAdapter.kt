/*
 * Feeds a RecyclerView with one header row followed by one row per PermissionItem. Position 0 is
 * always the header and shows the spannable text with LinkMovementMethod, so its spans can react
 * to taps. Every other position is shifted back by one to index the list. Item rows show whether
 * the permission is granted, and when tapped they pass that row's permission names to
 * permissionClickListener.
 */
package com.belvolix.serviceplatform.supplier.mine.adapter

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvolix.serviceplatform.supplier.mine.R
import com.belvolix.serviceplatform.supplier.mine.databinding.MineRecyclerHeaderPermissionBinding
import com.belvolix.serviceplatform.supplier.mine.databinding.MineRecyclerItemPermissionBinding
import model.PermissionItem

/**
 * 权限管理页面adapter
 */
class PermissionAdapter(
    private val headerText: SpannableStringBuilder,
    private val permissionList: ArrayList<PermissionItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_HEADER = 1001
    private val TYPE_NORMAL = 1002
    
    /**
     * The owner sets this after construction; while it is null, row taps do nothing.
     */
    var permissionClickListener: ((List<String>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than TYPE_HEADER builds an item holder.
        return if (viewType == TYPE_HEADER) {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.mine_recycler_header_permission, parent, false)
            PermissionHeaderHolder(MineRecyclerHeaderPermissionBinding.bind(rootView))
        } else {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.mine_recycler_item_permission, parent, false)
            PermissionHeaderHolder.PermissionItemHolder(MineRecyclerItemPermissionBinding.bind(rootView))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // PermissionItemHolder is only nested inside PermissionHeaderHolder and is not a subclass
        // of it, so this check separates header holders from item holders.
        if (holder is PermissionHeaderHolder) {
            with(holder.binding) {
                descView.text = headerText
                descView.movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            with((holder as PermissionHeaderHolder.PermissionItemHolder).binding) {
                // Subtracts one for the header row, so position 1 reads permissionList[0].
                val permissionItem = permissionList[position - 1]
                tvName.text = holder.itemView.context.getString(R.string.mine_permission_title, permissionItem.title)
                tvDesc.text = permissionItem.desc
                // Granted rows show 已开启 and hide the arrow; other rows show 去设置 and show the
                // arrow.
                if (permissionItem.granted) {
                    tvStatus.text = "已开启"
                    tvStatus.isActivated = true
                    ivArrow.visibility = View.GONE
                } else {
                    tvStatus.text = "去设置"
                    tvStatus.isActivated = false
                    ivArrow.visibility = View.VISIBLE
                }

                // The listener is replaced on every bind, so a recycled view always sends the
                // permissions of the item it currently shows.
                holder.itemView.setOnClickListener {
                    permissionClickListener?.invoke(permissionItem.permissions)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_NORMAL
    }

    /**
     * Adds one row for the header, so three entries give four rows.
     */
    override fun getItemCount(): Int = permissionList.size + 1

    class PermissionHeaderHolder(val binding: MineRecyclerHeaderPermissionBinding) : RecyclerView.ViewHolder(binding.root) {
        class PermissionItemHolder(val binding: MineRecyclerItemPermissionBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
