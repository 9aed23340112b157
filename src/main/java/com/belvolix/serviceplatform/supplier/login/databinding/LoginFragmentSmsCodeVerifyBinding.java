package com.belvolix.serviceplatform.supplier.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.CustomToolbar;
import com.belvolix.serviceplatform.supplier.login.ui.widget.SmsCodeEditText;

import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.login.R;

/** View binding of login_fragment_sms_code_verify (written by hand: no binding generator runs here). */
public final class LoginFragmentSmsCodeVerifyBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final SmsCodeEditText etSmsCode;
  public final TextView tvSendDesc;
  public final TextView tvSendNotice;
  public final CustomToolbar toolbar;
  public final Button btnResendSmsCode;
  public final TextView tvSmsCodeCountDown;

  private LoginFragmentSmsCodeVerifyBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.etSmsCode = rootView.findViewById(R.id.et_sms_code);
    this.tvSendDesc = rootView.findViewById(R.id.tv_send_desc);
    this.tvSendNotice = rootView.findViewById(R.id.tv_send_notice);
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.btnResendSmsCode = rootView.findViewById(R.id.btn_resend_sms_code);
    this.tvSmsCodeCountDown = rootView.findViewById(R.id.tv_sms_code_count_down);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginFragmentSmsCodeVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment_sms_code_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFragmentSmsCodeVerifyBinding bind(View rootView) {
    return new LoginFragmentSmsCodeVerifyBinding((LinearLayout) rootView);
  }
}
