/*
 * Holds the app-update event channel, exposed as updateFlow, and checks for app updates.
 * checkAppUpdate runs in viewModelScope: BaseResponseCollector unwraps the API response, its data
 * goes to LoginStateCollector, and upstream errors are logged and shown as a toast.
 */
package com.belvolix.serviceplatform.supplier.web.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo
import com.belvolix.serviceplatform.supplier.login.ui.fragment.LoginStateCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import repository.IWebRepository
import util.ErrorMessages

@HiltViewModel
class WebViewModel @Inject constructor(
    private val repository: IWebRepository
) : ViewModel() {
    //傳遞 App 更新事件的 Channel
    internal val updateChannel = Channel<AppUpdateDialogInfo>(Channel.BUFFERED)
    //傳遞 App 更新事件的 Flow
    val updateFlow = updateChannel.receiveAsFlow()




    fun checkAppUpdate(){
        viewModelScope.launch {
            flow<AppUpdateInfo> {
                // The API call runs inside the inner flow, so both its exceptions and a
                // ServiceException from a failed response reach the catch below.
                flow { emit(repository.api.getAppUpdate()) }.collect(BaseResponseCollector(this))
            }.catch {
                it.printStackTrace()
                ToastUtils.showShort(ErrorMessages.messageOf(it))
            }.collect(LoginStateCollector(this@WebViewModel, 8))

        }
    }

}
