/*
 * Wraps an inflated common_dialog_loading layout so callers reach its root view through the
 * ViewBinding interface. Both inflate overloads end in bind, which only stores the given view; the
 * one-argument overload inflates with no parent.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.commonsdk.R;

public final class CommonDialogLoadingBinding implements ViewBinding {
    private final View rootView;

    private CommonDialogLoadingBinding(View rootView) { this.rootView = rootView; }

    @Override public final View getRoot() { return rootView; }

    public static CommonDialogLoadingBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static CommonDialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view below, so the returned binding
        // always wraps the inflated root and not the parent; attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.common_dialog_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonDialogLoadingBinding bind(View rootView) { return new CommonDialogLoadingBinding(rootView); }
}
