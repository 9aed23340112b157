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

/** View binding of login_fragment_password_login (written by hand: no binding generator runs here). */
public final class LoginFragmentPasswordLoginBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvPolicy;
  public final TextView tvForgetPwd;
  public final TextView tvLoginType;
  public final TextView tvRegister;
  public final ImageView ivPwdEye;
  public final ImageView ivCaptchaImage;
  public final Button btnLogin;
  public final EditText etMobile;
  public final EditText etPassword;
  public final EditText etCaptchaImage;
  public final CheckBox cbPolicy;

  private LoginFragmentPasswordLoginBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.tvPolicy = rootView.findViewById(R.id.tv_policy);
    this.tvForgetPwd = rootView.findViewById(R.id.tv_forget_pwd);
    this.tvLoginType = rootView.findViewById(R.id.tv_login_type);
    this.tvRegister = rootView.findViewById(R.id.tv_register);
    this.ivPwdEye = rootView.findViewById(R.id.iv_pwd_eye);
    this.ivCaptchaImage = rootView.findViewById(R.id.iv_captchaImage);
    this.btnLogin = rootView.findViewById(R.id.btn_login);
    this.etMobile = rootView.findViewById(R.id.et_mobile);
    this.etPassword = rootView.findViewById(R.id.et_password);
    this.etCaptchaImage = rootView.findViewById(R.id.et_captchaImage);
    this.cbPolicy = rootView.findViewById(R.id.cb_policy);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginFragmentPasswordLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFragmentPasswordLoginBinding bind(View rootView) {
    return new LoginFragmentPasswordLoginBinding((LinearLayout) rootView);
  }
}
