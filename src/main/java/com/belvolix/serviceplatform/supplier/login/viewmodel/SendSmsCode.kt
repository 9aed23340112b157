/*
 * A register action that asks for an SMS code for one mobile number.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

data class SendSmsCode(val mobile: String) : RegisterAction()
