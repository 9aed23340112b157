/*
 * Shows the loading layout in a dialog that back presses and outside taps cannot close, so code
 * must dismiss it.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.belvolix.serviceplatform.supplier.commonsdk.R
import com.belvolix.serviceplatform.supplier.commonsdk.databinding.CommonDialogLoadingBinding

/** The common loading dialog (layout common_dialog_loading, style LoadingDialog). */
class LoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialog) {
    init {
        setContentView(CommonDialogLoadingBinding.inflate(LayoutInflater.from(context)).root)
        // Combined with the next line, only dismiss() removes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
