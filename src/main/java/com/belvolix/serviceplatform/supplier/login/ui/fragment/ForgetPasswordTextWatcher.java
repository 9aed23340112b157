/*
 * Watches a text field on the forgot-password screen and, after every edit, asks the fragment to
 * recompute the state of its reset button. position records which field the watcher belongs to.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 忘记密码界面输入框监听类
 */
public final class ForgetPasswordTextWatcher implements TextWatcher {

    /**
     * Fixed at construction and read only by afterTextChanged.
     */
    public final int position;
    public final ForgetPasswordFragment fragment;

    public ForgetPasswordTextWatcher(ForgetPasswordFragment fragment, int i) {
        this.position = i;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Case 0 and the default call the same method, so any position value, negative ones
        // included, refreshes the button, and the edited text is not stored here.
        switch (position) {
            case 0: {
                ForgetPasswordFragment.updateResetButtonState(fragment);
                break;
            }
            default: {
                ForgetPasswordFragment.updateResetButtonState(fragment);
                break;
            }
        }
    }

}
