package com.belvolix.serviceplatform.supplier.splash.viewmodel;

public final class SplashViewModel2 extends ViewModelBase {

    /**
     * Created once, when the class is initialized, and shared by every caller.
     */
    public static final SplashViewModel2 INSTANCE = new SplashViewModel2();
}
