/*
 * Holds one label's text, link and text colour as plain strings.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.privacy

import androidx.annotation.Keep

@Keep
data class PrivacyPolicyLabel(
    val text: String,
    val link: String,
    val textColor: String
)
