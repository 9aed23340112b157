/*
 * Loading state carrying isShow, with value equality: two instances are equal exactly when their
 * flags match.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

public final class SmsCodeLoginLoadingState extends SmsCodeLoginUiState {

    public final boolean isShow;

    public SmsCodeLoginLoadingState(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SmsCodeLoginLoadingState) && this.isShow == ((SmsCodeLoginLoadingState) obj).isShow;
        }
        return true;
    }

    /**
     * Returns 1 for true and 0 for false, so equal instances hash alike; new
     * SmsCodeLoginLoadingState(false) gives 0.
     */
    @Override
    public final int hashCode() {
        boolean isShow = this.isShow;
        if (isShow) {
            return 1;
        }
        return isShow ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "Loading(isShow=" + this.isShow + ")";
    }
}
