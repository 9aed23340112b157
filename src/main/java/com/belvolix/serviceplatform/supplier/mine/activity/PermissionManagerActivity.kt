/*
 * Shows a permission management screen built from a fixed list of three entries, each with a
 * title, a purpose text and the Android permission names it covers. The list is filled once in
 * onCreate. Every onResume re-checks each entry's granted flag, so the list updates when the user
 * returns from system settings. The first onResume also builds the header from a string resource
 * plus any privacy-policy labels stored as JSON in AppSettings, and creates the adapter. Later
 * resumes only ask that adapter to redraw, which works because the adapter holds this same list
 * instance.
 */
package com.belvolix.serviceplatform.supplier.mine.activity

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolix.serviceplatform.supplier.commonsdk.privacy.PrivacyPolicyConfig
import com.belvolix.serviceplatform.supplier.mine.R
import com.belvolix.serviceplatform.supplier.mine.adapter.PermissionAdapter
import com.belvolix.serviceplatform.supplier.mine.databinding.MineActivityPermissionManagerBinding
import com.belvolix.serviceplatform.supplier.xxpermission.PermissionRequester
import com.google.gson.Gson
import logging.Logger
import model.PermissionItem
import storage.AppSettings
import span.PolicyLabelSpan
import starter.ActivityStarter
import starter.StartActivityDelegate
import util.PermissionUtils

/**
 * 权限管理页
 */
class PermissionManagerActivity: AppCompatActivity() {

    /**
     * Null until the first onResume, and this null check decides whether onResume builds the
     * adapter or only refreshes it.
     */
    private var permissionAdapter: PermissionAdapter? = null

    /**
     * Filled only in onCreate and handed by reference to the adapter, so granted flags changed in
     * onResume appear after notifyDataSetChanged.
     */
    private val permissionList: ArrayList<PermissionItem> = ArrayList()

    private lateinit var binding: MineActivityPermissionManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MineActivityPermissionManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerPermission.layoutManager = layoutManager
        binding.recyclerPermission.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        permissionList.add(
            PermissionItem(
                "相机",
                "用于我的订单中待付款、待提车、待过户状态下拍摄相关图片资料",
                listOf(android.Manifest.permission.CAMERA),
            ),
        )
        // On Android 13 (TIRAMISU) and later, image picking uses READ_MEDIA_IMAGES; older versions
        // use READ_EXTERNAL_STORAGE instead.
        permissionList.add(
            PermissionItem(
                "相册",
                "用于我的订单中待付款、待提车、待过户状态下选择相关图片资料",
                listOf(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_IMAGES else android.Manifest.permission.READ_EXTERNAL_STORAGE),
            ),
        )
        permissionList.add(
            PermissionItem(
                "拨打电话",
                "用于您拨打客服热线联系客服",
                listOf(android.Manifest.permission.CALL_PHONE),
            ),
        )

        binding.toolbar.backClickListener = { finish() }
    }

    override fun onResume() {
        super.onResume()
        permissionList.forEach { permissionItem ->
            PermissionRequester.instance
            // Overwrites each entry's granted flag with the result of
            // PermissionUtils.hasPermissions for that entry's permission list.
            permissionItem.granted = PermissionUtils.hasPermissions(
                this@PermissionManagerActivity,
                permissionItem.permissions
            )
        }
        Logger.debug(permissionList.toString())
        if (permissionAdapter == null) {
            val headerText = getString(R.string.mine_permission_notice)
            val privacyPolicyConfigStr = AppSettings.getInstance().getString("privacy_policy")
            // No stored privacy policy (null) gives a header without labels.
            val privacyPolicyConfig: PrivacyPolicyConfig? = Gson().fromJson(
                privacyPolicyConfigStr,
                PrivacyPolicyConfig::class.java
            )
            val spanBuilder = SpannableStringBuilder(headerText)
            // Only labels whose text contains 隐私 are appended to the header; all other labels are
            // skipped.
            privacyPolicyConfig?.labels?.forEach { label ->
                if (label.text.contains("隐私")) {
                    // nextIndex is the header length after appending, so the span covers exactly
                    // the appended label: a 20-character header plus a 4-character label gives
                    // nextIndex 24 and a span from 20 to 24.
                    val nextIndex = spanBuilder.length + label.text.length
                    spanBuilder.append(label.text)
                    spanBuilder.setSpan(PolicyLabelSpan(label, this@PermissionManagerActivity, 2), nextIndex - label.text.length,
                        nextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            permissionAdapter = PermissionAdapter(spanBuilder, permissionList)
            // Tapping a row starts the settings intent built for that row's permissions, with
            // request code 1025.
            permissionAdapter!!.permissionClickListener = { permissions ->
                PermissionRequester.instance
                val intent = PermissionUtils.getSettingIntent(this@PermissionManagerActivity, permissions)
                ActivityStarter.startActivityForResult(StartActivityDelegate(this@PermissionManagerActivity::startActivityForResult), intent, 1025)
            }
            binding.recyclerPermission.adapter = permissionAdapter
        } else
            permissionAdapter!!.notifyDataSetChanged()
    }

}
