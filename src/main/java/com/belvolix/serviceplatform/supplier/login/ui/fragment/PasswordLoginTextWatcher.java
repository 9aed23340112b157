/*
 * Watches one of the password-login inputs, copies its text into the fragment after each edit and
 * then re-evaluates the login button. position decides which fragment setter receives the text.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码登录界面输入检测类
 * 处理控件内容变化事件
 */
public final class PasswordLoginTextWatcher implements TextWatcher {
    /**
     * Fixed at construction; selects the branch taken in afterTextChanged.
     */
    public final int position;
    public final PasswordLoginFragment fragment;

    public PasswordLoginTextWatcher(PasswordLoginFragment fragment, int i) {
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
        // 0 stores the phone, 1 the password, and any other value the captcha image text; for
        // example, a watcher built with 2 feeds setCaptchaImageText. Each branch stores the text
        // before calling updateLoginButton, so the button check sees the new value.
        switch (position) {
            case 0: {
                fragment.setPhone(String.valueOf(editable));
                PasswordLoginFragment.updateLoginButton(fragment);
                break;
            }
            case 1: {
                fragment.setPassword(String.valueOf(editable));
                PasswordLoginFragment.updateLoginButton(fragment);
                break;
            }
            default: {
                fragment.setCaptchaImageText(String.valueOf(editable));
                PasswordLoginFragment.updateLoginButton(fragment);
                break;
            }
        }
    }

}
