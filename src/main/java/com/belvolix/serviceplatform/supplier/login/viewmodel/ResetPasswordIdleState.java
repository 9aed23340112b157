/*
 * Idle ResetPasswordUiState with no fields, shared through INSTANCE.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public final class ResetPasswordIdleState extends ResetPasswordUiState {

    public static final ResetPasswordIdleState INSTANCE = new ResetPasswordIdleState();
}
