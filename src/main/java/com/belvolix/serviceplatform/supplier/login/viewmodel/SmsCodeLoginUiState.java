/*
 * Abstract base with no members, extended by SmsCodeLoginIdleState and SmsCodeLoginLoadingState.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public abstract class SmsCodeLoginUiState {
}
