/*
 * Abstract base with no members, extended by RegisterIdleState and RegisterLoadingState.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public abstract class RegisterUiState {
}
