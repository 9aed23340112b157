/*
 * Runs one-time Hilt injection for either of two activities, choosing by kind which type to cast
 * to. Each branch checks and then sets that activity's injected flag, so later context callbacks
 * return at once. Only the web branch assigns a member.
 */
package com.belvolix.serviceplatform.supplier.web.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.belvolix.serviceplatform.supplier.login.ui.Hilt_LoginMainActivity;
import com.belvolix.serviceplatform.supplier.login.ui.LoginMainActivity;
import com.belvolix.serviceplatform.supplier.web.ui.fragment.X5WebFragment;

import component.LoginMainActivityComponent;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Runs Hilt injection once for its activity: kind 0 is an X5WebActivity, any other kind a LoginMainActivity.
 */
public final class X5WebContextListener implements OnContextAvailableListener {
  public final int kind;

  public final AppCompatActivity activity;

  public X5WebContextListener(AppCompatActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // kind must match the activity's type. A mismatch throws ClassCastException at the cast below,
    // for example kind 1 with an X5WebActivity.
    switch (kind) {
      case 0: {
        Hilt_X5WebActivity webActivity = (Hilt_X5WebActivity) activity;
        if (webActivity.injected) {
          return;
        }
        webActivity.injected = true;
        X5WebActivityComponent component = (X5WebActivityComponent) webActivity.generatedComponent();
        X5WebActivity x5WebActivity = UnsafeCasts.<X5WebActivity>unsafeCast(webActivity);
        // getClass here only checks that the component is not null; the entry point has no members
        // to call.
        component.getClass();
        // This is the only member set during injection. The injected flag keeps a later callback
        // from replacing this fragment with a new one.
        x5WebActivity.webFragment = new X5WebFragment();
        return;
      }
      default: {
        // The default branch covers every nonzero kind.
        Hilt_LoginMainActivity loginActivity = (Hilt_LoginMainActivity) activity;
        if (loginActivity.injected) {
          return;
        }
        loginActivity.injected = true;
        // The cast fails if the login activity's component does not implement
        // LoginMainActivityComponent.
        LoginMainActivityComponent component = (LoginMainActivityComponent) loginActivity.generatedComponent();
        LoginMainActivity loginMainActivity = UnsafeCasts.<LoginMainActivity>unsafeCast(loginActivity);
        component.getClass();
        return;
      }
    }
  }
}
