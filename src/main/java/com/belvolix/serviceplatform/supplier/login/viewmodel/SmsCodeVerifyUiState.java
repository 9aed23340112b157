/*
 * Abstract base with no members, extended by the idle, loading and submit verify states.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public abstract class SmsCodeVerifyUiState {
}
