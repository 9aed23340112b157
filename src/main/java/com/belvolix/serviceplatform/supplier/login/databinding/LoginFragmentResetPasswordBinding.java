package com.belvolix.serviceplatform.supplier.login.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.CustomToolbar;

/**
 * View binding of login_fragment_reset_password (written by hand). ResetPasswordFragment looks the
 * views up itself and hands them to this constructor.
 */
public final class LoginFragmentResetPasswordBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Button btnResetPwd;
  public final EditText etConfirmPwd;
  public final EditText etPwd;
  public final CustomToolbar toolbar;

  public LoginFragmentResetPasswordBinding(ConstraintLayout rootView, Button btnResetPwd,
      EditText etConfirmPwd, EditText etPwd, CustomToolbar toolbar) {
    this.rootView = rootView;
    this.btnResetPwd = btnResetPwd;
    this.etConfirmPwd = etConfirmPwd;
    this.etPwd = etPwd;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
