/*
 * Wraps the inflated login_activity_main layout, whose root view is itself a
 * FragmentContainerView, and exposes that one view both as the binding root and as navHost.
 * inflate builds the view and passes it to bind, which casts it.
 */
package com.belvolix.serviceplatform.supplier.login.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.login.R;

public final class LoginActivityMainBinding implements ViewBinding {
  private final FragmentContainerView rootView;
  public final FragmentContainerView navHost;

  private LoginActivityMainBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
    // Both fields point at the same object because the layout's root is the container itself.
    this.navHost = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LoginActivityMainBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root itself,
    // for example through setContentView(getRoot()).
    return bind(inflater.inflate(R.layout.login_activity_main, null, false));
  }

  public static LoginActivityMainBinding bind(View rootView) {
    // Throws ClassCastException if the given view is not a FragmentContainerView.
    return new LoginActivityMainBinding((FragmentContainerView) rootView);
  }
}
