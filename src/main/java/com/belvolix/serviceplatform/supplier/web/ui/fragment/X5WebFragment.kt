/*
 * Hosts an X5WebView as the fragment's whole view and loads a URL taken from JSON arguments. It
 * also routes back presses through web history, a home-page double-press, or finishing the
 * activity, and it shows app-update dialogs emitted by the view model. The back callback
 * registered in onAttach uses x5WebView, which is only assigned in onCreateView. onViewCreated
 * wires the file chooser and web client, then starts collecting updates and requests an update
 * check. onDestroyView releases the web view.
 */
package com.belvolix.serviceplatform.supplier.web.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvolix.serviceplatform.supplier.web.R
import com.belvolix.serviceplatform.supplier.web.viewmodel.WebViewModel
import com.belvolix.serviceplatform.supplier.web.webview.FileChooserContact
import com.belvolix.serviceplatform.supplier.web.webview.FileChooserHandler
import com.belvolix.serviceplatform.supplier.web.webview.X5WebView
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import data.WebExtras
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import kotlinx.coroutines.launch
import dialog.LoadingDialog
import logging.Logger

@AndroidEntryPoint
class X5WebFragment : Hilt_X5WebFragment() {

    lateinit var x5WebView: X5WebView
    lateinit var fileChooserLauncher: ActivityResultLauncher<Intent>
    private val viewModel: WebViewModel by viewModels()
    /**
     * Time in milliseconds of the last home-page back press. Because it starts at 0, the first
     * press always shows the toast.
     */
    private var lastBackPressTime: Long = 0

    /**
     * 延迟初始化加载对话框。
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 为 Fragment 添加返回按钮回调
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.tag("Web-Monitor")
                Logger.logCaller(Log.INFO)
                // Checks run in order: web history first, then the home-page check, and otherwise
                // the activity finishes.
                when {
                    x5WebView.canGoBack() -> {
                        x5WebView.goBack()
                    }
                    // The home page is any URL containing "pageLevel=1". A null URL makes this
                    // false and falls through to finishing.
                    x5WebView.url?.let { it.isNotEmpty() && it.contains("pageLevel=1") } == true -> {
                        // 当前为首页时，两秒内再次按返回才退出
                        val currentTime = System.currentTimeMillis()
                        // Example: with the last press at 10000 ms, a press at 11500 (gap 1500)
                        // finishes the activity. A press at 12500 (gap 2500) shows the toast again
                        // and resets the time.
                        if (currentTime - lastBackPressTime > 2000) {
                            ToastUtils.showShort(R.string.web_home_back_press)
                            lastBackPressTime = currentTime
                        } else {
                            activity?.finish()
                        }
                    }
                    else -> {
                        activity?.finish()
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        x5WebView = X5WebView(requireContext())
        return x5WebView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 释放 WebView 资源
        x5WebView.release()
    }

    override fun onResume() {
        super.onResume()
        // 调用 H5 提供的 appCallBack 回调
        x5WebView.callHandler("appCallBack", "", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 文件选择器处理器
        val fileChooseHandle = FileChooserHandler(this)
        fileChooserLauncher = registerForActivityResult(
            FileChooserContact(),
            fileChooseHandle::handleActivityResult
        )

        // Without a "webExtras" argument, extras is null, so no client is set and no page loads.
        val extras = arguments?.getString("webExtras")?.let {
            Gson().fromJson(it, WebExtras::class.java)
        }
        if (extras != null) {
            x5WebView.initWebViewClient(this, fileChooseHandle, { })
            // 清除缓存
            x5WebView.clearCache(true)
            x5WebView.loadUrl(extras.url)
        }

        // 使用生命周期感知的协程绑定收集更新流
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // dialogs only open while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.updateFlow.collect(AppUpdateCollector(this@X5WebFragment))
            }
        }
        // Runs on every view creation. The result arrives through updateFlow, not as a return
        // value.
        viewModel.checkAppUpdate()
    }

}
