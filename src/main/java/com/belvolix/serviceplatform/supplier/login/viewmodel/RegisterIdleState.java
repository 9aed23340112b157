/*
 * Idle RegisterUiState with no fields, shared through INSTANCE.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public final class RegisterIdleState extends RegisterUiState {

    public static final RegisterIdleState INSTANCE = new RegisterIdleState();
}
