/*
 * Submit SmsCodeVerifyUiState with no fields, shared through the static INSTANCE field.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public final class SmsCodeVerifySubmitState extends SmsCodeVerifyUiState {

    public static final SmsCodeVerifySubmitState INSTANCE = new SmsCodeVerifySubmitState();
}
