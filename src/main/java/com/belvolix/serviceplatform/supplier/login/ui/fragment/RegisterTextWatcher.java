/*
 * Forwards edits in a RegisterFragment input back to that fragment: each finished edit calls
 * RegisterFragment.onInputChanged with the stored fragment. One watcher is built per input and
 * carries that input's index. Every switch branch makes the same call, so the index does not
 * change the result. The before-change and on-change callbacks read the index and do nothing else.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class RegisterTextWatcher implements TextWatcher {

    /**
     * Index of the watched input. 0, 1 and 2 each have their own case, and any other value, such
     * as 3 or -1, takes the default branch.
     */
    public final int inputIndex;
    public final RegisterFragment fragment;

    public RegisterTextWatcher(RegisterFragment fragment, int inputIndex) {
        this.inputIndex = inputIndex;
        this.fragment = fragment;
    }

    private final void beforeFirstChanged(CharSequence charSequence, int start, int count, int after) {}

    private final void onFirstChanged(CharSequence charSequence, int start, int before, int count) {}

    private final void beforeSecondChanged(CharSequence charSequence, int start, int count, int after) {}

    private final void onSecondChanged(CharSequence charSequence, int start, int before, int count) {}

    private final void beforeThirdChanged(CharSequence charSequence, int start, int count, int after) {}

    private final void onThirdChanged(CharSequence charSequence, int start, int before, int count) {}

    private final void beforeFourthChanged(CharSequence charSequence, int start, int count, int after) {}

    private final void onFourthChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.inputIndex) {
            case 0:
                RegisterFragment.onInputChanged(this.fragment);
                return;
            case 1:
                RegisterFragment.onInputChanged(this.fragment);
                return;
            case 2:
                RegisterFragment.onInputChanged(this.fragment);
                return;
            default:
                RegisterFragment.onInputChanged(this.fragment);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Only the text after a change is checked.
        int inputIndex = this.inputIndex;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // As in beforeTextChanged, the index is read and nothing happens.
        int inputIndex = this.inputIndex;
    }
}
