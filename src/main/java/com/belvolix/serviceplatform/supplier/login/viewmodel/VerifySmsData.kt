package com.belvolix.serviceplatform.supplier.login.viewmodel

import androidx.annotation.Keep

/** Data of a verified SMS code: the token that allows the password reset. */
@Keep
data class VerifySmsData(val verifyToken: String = "")
