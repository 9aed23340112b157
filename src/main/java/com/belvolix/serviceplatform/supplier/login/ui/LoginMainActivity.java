/*
 * Login host activity: it marks its window secure and then inflates the layout that holds the
 * navigation host container.
 */
package com.belvolix.serviceplatform.supplier.login.ui;

import android.os.Bundle;
import android.view.WindowManager;

import com.belvolix.serviceplatform.supplier.login.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 登录主界面
 */
@AndroidEntryPoint
public final class LoginMainActivity extends Hilt_LoginMainActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //防录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // The secure flag is set before super.onCreate and setContentView, so no content is shown
        // without it; FLAG_SECURE blocks screenshots and screen recording of this window.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_main);

    }

}
