/*
 * Forwards edits in a ResetPasswordFragment input back to that fragment, calling
 * ResetPasswordFragment.onInputChanged after each finished edit. The index stored in each watcher
 * picks between two branches that make the same call, so every input triggers the same re-check.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class ResetPasswordTextWatcher implements TextWatcher {

    /**
     * Index of the watched input; 0 has its own case and any other value uses the default branch.
     */
    public final int inputIndex;
    public final ResetPasswordFragment fragment;

    public ResetPasswordTextWatcher(ResetPasswordFragment fragment, int inputIndex) {
        this.inputIndex = inputIndex;
        this.fragment = fragment;
    }

    private final void beforeFirstChanged(CharSequence charSequence, int start, int count, int after) {}

    private final void onFirstChanged(CharSequence charSequence, int start, int before, int count) {}

    private final void beforeSecondChanged(CharSequence charSequence, int start, int count, int after) {}

    private final void onSecondChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.inputIndex) {
            case 0:
                ResetPasswordFragment.onInputChanged(this.fragment);
                return;
            default:
                ResetPasswordFragment.onInputChanged(this.fragment);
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
        // Reads the index without acting on it; only afterTextChanged forwards the change.
        int inputIndex = this.inputIndex;
    }
}
