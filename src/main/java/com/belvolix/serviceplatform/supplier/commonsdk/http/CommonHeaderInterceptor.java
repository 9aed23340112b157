/*
 * Rebuilds each outgoing OkHttp request with a device header from the inherited getDeviceInfo,
 * plus the session token when the user is logged in, then passes the new request down the chain.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.http;

import account.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CommonHeaderInterceptor extends HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The token header is only sent for a logged-in user
        if (UserSession.getInstance().loggedIn) {
            builder.header("token", UserSession.getInstance().token);
        }
        // header replaces any existing value under that name, so a device header set earlier in
        // the chain is overwritten.
        builder.header("device", getDeviceInfo());
        return chain.proceed(builder.build());
    }
}
