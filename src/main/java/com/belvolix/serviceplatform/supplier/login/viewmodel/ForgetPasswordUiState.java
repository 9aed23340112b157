/*
 * Abstract base with no members, extended by the idle, loading and submit states.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public abstract class ForgetPasswordUiState {
}
