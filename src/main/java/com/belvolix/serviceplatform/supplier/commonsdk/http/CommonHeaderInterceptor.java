package com.belvolix.serviceplatform.supplier.commonsdk.http;

import account.UserSession;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds common headers to every outgoing request: a token only for a logged-in user, and a device
 * header always.
 */
public final class CommonHeaderInterceptor implements Interceptor {
    /**
     * Built once, on the first request, then reused for every later request.
     */
    public final Lazy deviceInfo = LazyKt.lazy(HeaderInterceptor$deviceInfo$2.INSTANCE);

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // header() replaces any earlier value with the same name rather than adding a second one.
        Request.Builder builder = chain.request().newBuilder();
        // The token header is only sent for a logged-in user
        if (UserSession.getInstance().loggedIn) {
            builder.header("token", UserSession.getInstance().token);
        }
        // The lazy value must be a String, or this cast throws on every request.
        builder.header("device", (String) deviceInfo.getValue());
        return chain.proceed(builder.build());
    }
}
