/*
 * Abstract base with no members, extended by ResetPasswordIdleState and ResetPasswordLoadingState.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public abstract class ResetPasswordUiState {
}
