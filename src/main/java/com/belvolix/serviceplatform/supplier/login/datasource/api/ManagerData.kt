/*
 * Holds an access token and a url, both empty by default.
 */
package com.belvolix.serviceplatform.supplier.login.datasource.api

import androidx.annotation.Keep

@Keep
data class ManagerData(val access_token: String = "",val  url: String = "")
