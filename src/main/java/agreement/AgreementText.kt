package agreement

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.belvolix.serviceplatform.supplier.commonsdk.privacy.PrivacyPolicyConfig
import com.google.gson.Gson
import span.PolicyLabelSpan
import storage.AppSettings

/**
 * The policy text of the login screens: [text] followed by the labels of the stored privacy policy
 * ("privacy_policy", saved by the splash screen), each a link that opens its page. Without a stored
 * policy the text stays plain.
 */
fun buildStyleAgreementText(context: Context, text: String): CharSequence {
    val builder = SpannableStringBuilder(text)
    val json = AppSettings.getInstance().getString("privacy_policy")
    if (json.isNullOrBlank()) return builder
    var activity: Context = context
    while (activity !is Activity && activity is ContextWrapper) activity = activity.baseContext
    Gson().fromJson(json, PrivacyPolicyConfig::class.java)?.labels?.forEach { label ->
        val start = builder.length
        builder.append(label.text)
        builder.setSpan(PolicyLabelSpan(label, activity as Activity, 3), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
