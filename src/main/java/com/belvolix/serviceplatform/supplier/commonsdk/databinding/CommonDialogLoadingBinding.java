package com.belvolix.serviceplatform.supplier.commonsdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the common loading dialog; implements the ViewBinding contract through getRoot.
 */
public final class CommonDialogLoadingBinding implements ViewBinding { @Override public final View getRoot() { return null; } }
