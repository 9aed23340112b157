package privacy

import agreement.buildStyleAgreementText
import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.belvolix.serviceplatform.supplier.login.R

/**
 * Asks the user to accept the policies before signing in, registering or requesting a code.
 * [onResult] gets true for agree and false for refuse; the dialog closes either way.
 */
class PrivacyDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var onResult: ((Boolean) -> Unit)? = null

    init {
        setContentView(R.layout.login_dialog_privacy)
        findViewById<TextView>(R.id.tv_content).apply {
            text = buildStyleAgreementText(context, context.getString(R.string.login_privacy_prefix))
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<View>(R.id.tv_agree).setOnClickListener { answer(true) }
        findViewById<View>(R.id.tv_refuse).setOnClickListener { answer(false) }
    }

    private fun answer(agreed: Boolean) {
        dismiss()
        onResult?.invoke(agreed)
    }
}
