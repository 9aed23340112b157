package com.belvolix.serviceplatform.supplier.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.login.R;

/** View binding of login_fragment_sms_code_login (written by hand: no binding generator runs here). */
public final class LoginFragmentSmsCodeLoginBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvPolicy;
  public final TextView tvLoginType;
  public final TextView tvRegister;
  public final ImageView ivDeleteMobile;
  public final Button btnGetSmsCode;
  public final EditText etMobile;
  public final CheckBox cbPolicy;

  private LoginFragmentSmsCodeLoginBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.tvPolicy = rootView.findViewById(R.id.tv_policy);
    this.tvLoginType = rootView.findViewById(R.id.tv_login_type);
    this.tvRegister = rootView.findViewById(R.id.tv_register);
    this.ivDeleteMobile = rootView.findViewById(R.id.iv_delete_mobile);
    this.btnGetSmsCode = rootView.findViewById(R.id.btn_get_sms_code);
    this.etMobile = rootView.findViewById(R.id.et_mobile);
    this.cbPolicy = rootView.findViewById(R.id.cb_policy);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginFragmentSmsCodeLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment_sms_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFragmentSmsCodeLoginBinding bind(View rootView) {
    return new LoginFragmentSmsCodeLoginBinding((LinearLayout) rootView);
  }
}
