package com.belvolix.serviceplatform.supplier.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.CustomToolbar;

import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.login.R;

/** View binding of login_fragment_register (written by hand: no binding generator runs here). */
public final class LoginFragmentRegisterBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvPolicy;
  public final CustomToolbar toolbar;
  public final Button btnGetSmsCode;
  public final Button btnRegister;
  public final CheckBox cbPolicy;
  public final TextView tvLogin;
  public final EditText etMobile;
  public final EditText etSmsCode;
  public final EditText etPwd;
  public final EditText etConfirmPwd;

  private LoginFragmentRegisterBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.tvPolicy = rootView.findViewById(R.id.tv_policy);
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.btnGetSmsCode = rootView.findViewById(R.id.btn_get_sms_code);
    this.btnRegister = rootView.findViewById(R.id.btn_register);
    this.cbPolicy = rootView.findViewById(R.id.cb_policy);
    this.tvLogin = rootView.findViewById(R.id.tv_login);
    this.etMobile = rootView.findViewById(R.id.et_mobile);
    this.etSmsCode = rootView.findViewById(R.id.et_sms_code);
    this.etPwd = rootView.findViewById(R.id.et_pwd);
    this.etConfirmPwd = rootView.findViewById(R.id.et_confirm_pwd);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginFragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFragmentRegisterBinding bind(View rootView) {
    return new LoginFragmentRegisterBinding((LinearLayout) rootView);
  }
}
