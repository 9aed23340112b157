/*
 * Each show() call inflates a new view and Dialog, so two calls show two dialogs; the click
 * listener is read at tap time, so it may be set after show().
 */
package privacy

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import com.belvolix.serviceplatform.supplier.commonsdk.privacy.PrivacyPolicyBtn
import com.belvolix.serviceplatform.supplier.commonsdk.privacy.PrivacyPolicyConfig
import com.belvolix.serviceplatform.supplier.splash.R
import storage.AppSettings
import span.PolicyLabelSpan

/**
 * The splash privacy dialog (layout splash_dialog_privacy), filled from a PrivacyPolicyConfig:
 * title, content with each label as a link, and the close/agree buttons. Agree stores the consent
 * ("privacy_policy_agreed"); onDialogClickListener gets true for agree, false for close.
 */
class PrivacyDialogBuilder(private val activity: Activity, private val config: PrivacyPolicyConfig) {

    var onDialogClickListener: ((Boolean) -> Unit)? = null

    fun show() {
        val view = LayoutInflater.from(activity).inflate(R.layout.splash_dialog_privacy, null)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // Only the two buttons close the dialog; back presses and outside taps do nothing.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        view.findViewById<TextView>(R.id.tv_title).text = config.title
        val content = SpannableString(config.content)
        // Every occurrence of each label is linked: content "Read A and A" with label "A" gets
        // spans at 5..6 and 11..12.
        config.labels.forEach { label ->
            var start = config.content.indexOf(label.text)
            // The empty check prevents an endless loop, since an empty text matches at every index
            // with a step of 0.
            while (label.text.isNotEmpty() && start >= 0) {
                content.setSpan(
                    PolicyLabelSpan(label, activity, 1), start, start + label.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Searching from the end of the last match means overlapping occurrences are not
                // marked.
                start = config.content.indexOf(label.text, start + label.text.length)
            }
        }
        view.findViewById<TextView>(R.id.tv_content).run {
            text = content
            // Needed for ClickableSpan taps to reach PolicyLabelSpan.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        view.findViewById<TextView>(R.id.tv_refuse).run {
            applyButton(config.closeBtn)
            setOnClickListener {
                dialog.dismiss()
                onDialogClickListener?.invoke(false)
            }
        }
        view.findViewById<TextView>(R.id.tv_agree).run {
            applyButton(config.agreeBtn)
            setOnClickListener {
                // Consent is stored before the callback runs, so the listener can already read it.
                AppSettings.getInstance().putBoolean("privacy_policy_agreed", true)
                dialog.dismiss()
                onDialogClickListener?.invoke(true)
            }
        }
        dialog.show()
    }

    /**
     * Colours must be strings Color.parseColor accepts, such as #RRGGBB, or it throws
     * IllegalArgumentException.
     */
    private fun TextView.applyButton(btn: PrivacyPolicyBtn) {
        text = btn.text
        setTextColor(Color.parseColor(btn.textColor))
        // mutate keeps the tint from spreading to other views that share the same drawable state.
        val bg = background?.mutate()
        if (bg != null) {
            bg.setTint(Color.parseColor(btn.bgColor))
        } else {
            setBackgroundColor(Color.parseColor(btn.bgColor))
        }
    }
}
