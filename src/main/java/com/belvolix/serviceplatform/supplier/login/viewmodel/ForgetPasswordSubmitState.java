/*
 * Submit ForgetPasswordUiState with no fields, shared through the static INSTANCE field.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public final class ForgetPasswordSubmitState extends ForgetPasswordUiState {

    public static final ForgetPasswordSubmitState INSTANCE = new ForgetPasswordSubmitState();
}
