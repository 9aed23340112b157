package span

import android.app.Activity
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belvolix.serviceplatform.supplier.commonsdk.privacy.PrivacyPolicyLabel
import com.belvolix.serviceplatform.supplier.commonsdk.router.Router

/**
 * A policy label inside a text: drawn in the label's colour; a tap opens the label's link in the
 * web container. mode tells which screen made it (1 the splash privacy dialog, 2 the permission
 * manager, 3 the login screens); all behave the same.
 */
class PolicyLabelSpan(
    private val label: PrivacyPolicyLabel,
    private val activity: Activity,
    val mode: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        Router.openWeb(activity, label.link)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor(label.textColor)
        ds.isUnderlineText = false
    }
}
