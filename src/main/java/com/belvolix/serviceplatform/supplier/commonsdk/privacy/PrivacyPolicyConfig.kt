/*
 * Groups a close and an agree button, a list of labels, and title, version and content strings
 * into one immutable value.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.privacy

import androidx.annotation.Keep

@Keep
data class PrivacyPolicyConfig(
    val closeBtn: PrivacyPolicyBtn,
    val agreeBtn: PrivacyPolicyBtn,
    val labels: List<PrivacyPolicyLabel>,
    val title: String,
    val version: String,
    val content: String,
)
