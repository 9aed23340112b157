/*
 * Idle ForgetPasswordUiState with no fields, shared through INSTANCE.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public final class ForgetPasswordIdleState extends ForgetPasswordUiState {

    public static final ForgetPasswordIdleState INSTANCE = new ForgetPasswordIdleState();
}
