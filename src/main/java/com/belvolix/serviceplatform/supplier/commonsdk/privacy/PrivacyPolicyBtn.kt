/*
 * Holds one button's background colour, text and text colour, all as strings.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.privacy

import androidx.annotation.Keep

@Keep
data class PrivacyPolicyBtn(
    val bgColor: String,
    val text: String,
    val textColor: String
)
