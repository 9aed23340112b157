/*
 * Abstract base with no members, extended by PasswordLoginLoadingState.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public abstract class PasswordLoginUiState {
}
