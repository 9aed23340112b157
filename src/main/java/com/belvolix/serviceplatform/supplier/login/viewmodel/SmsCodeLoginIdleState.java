/*
 * Idle SmsCodeLoginUiState with no fields, shared through INSTANCE.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public final class SmsCodeLoginIdleState extends SmsCodeLoginUiState {

    public static final SmsCodeLoginIdleState INSTANCE = new SmsCodeLoginIdleState();
}
