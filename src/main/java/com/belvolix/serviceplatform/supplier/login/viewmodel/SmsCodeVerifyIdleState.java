/*
 * Idle SmsCodeVerifyUiState with no fields, shared through INSTANCE.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public final class SmsCodeVerifyIdleState extends SmsCodeVerifyUiState {

    public static final SmsCodeVerifyIdleState INSTANCE = new SmsCodeVerifyIdleState();
}
