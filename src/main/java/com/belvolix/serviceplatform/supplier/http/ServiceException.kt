/*
 * Exception carrying an optional numeric code next to its message; the code defaults to 0.
 */
package com.belvolix.serviceplatform.supplier.http

class ServiceException(
    var code: Int? = 0,
    message: String
) : Exception(message)
