package com.belvolix.serviceplatform.supplier.login.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LoginActivityMainBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
