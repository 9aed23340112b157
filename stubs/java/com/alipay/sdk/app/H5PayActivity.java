package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's H5PayActivity (com.alipay.sdk.app.H5PayActivity), whose SDK no
 * registry serves: a plain activity, used only as the context type of SdkUtils.kt's loadBitmapDrawable.
 */
public class H5PayActivity extends Activity {
}
