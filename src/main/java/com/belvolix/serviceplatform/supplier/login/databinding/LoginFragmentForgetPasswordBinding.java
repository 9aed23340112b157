package com.belvolix.serviceplatform.supplier.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.CustomToolbar;

import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.login.R;

/** View binding of login_fragment_forget_password (written by hand: no binding generator runs here). */
public final class LoginFragmentForgetPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final CustomToolbar toolbar;
  public final Button btnGetSmsCode;
  public final Button btnResetPwd;
  public final EditText etMobile;
  public final EditText etSmsCode;

  private LoginFragmentForgetPasswordBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.btnGetSmsCode = rootView.findViewById(R.id.btn_get_sms_code);
    this.btnResetPwd = rootView.findViewById(R.id.btn_reset_pwd);
    this.etMobile = rootView.findViewById(R.id.et_mobile);
    this.etSmsCode = rootView.findViewById(R.id.et_sms_code);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginFragmentForgetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFragmentForgetPasswordBinding bind(View rootView) {
    return new LoginFragmentForgetPasswordBinding((LinearLayout) rootView);
  }
}
