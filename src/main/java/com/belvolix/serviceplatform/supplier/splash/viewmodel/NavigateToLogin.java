/*
 * Stateless splash event with a shared INSTANCE, so it can be compared by identity.
 */
package com.belvolix.serviceplatform.supplier.splash.viewmodel;

public final class NavigateToLogin extends SplashEvent {

    public static final NavigateToLogin INSTANCE = new NavigateToLogin();
}
