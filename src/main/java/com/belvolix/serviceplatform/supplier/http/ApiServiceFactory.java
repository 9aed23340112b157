/*
 * Builds Retrofit-backed service objects from interface types. createService first gets the shared
 * Retrofit from a lazy holder. It then checks that the class is an interface and that neither it
 * nor any interface it extends declares type parameters, and returns a dynamic proxy whose calls
 * go to a ServiceInvocationHandler. The other static fields, a header interceptor and an
 * application context, are public and not final, so any caller can replace them.
 */
package com.belvolix.serviceplatform.supplier.http;

import android.content.Context;

import com.belvolix.serviceplatform.supplier.commonsdk.http.CommonHeaderInterceptor;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Retrofit;

public abstract class ApiServiceFactory {
    public static final Lazy retrofitLazy = LazyKt.lazy(RetrofitProvider.INSTANCE);
    public static CommonHeaderInterceptor apiClient = new CommonHeaderInterceptor();
    public static Context appContext;

    public static Object createService(Class serviceClass) {
        // Reading the lazy value comes before the checks, so the first createService call creates
        // the Retrofit even when the checks below then throw.
        Retrofit retrofit = (Retrofit) retrofitLazy.getValue();
        if (!serviceClass.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walk the interface and all its super-interfaces; none may declare type parameters
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(serviceClass);
        while (!deque.isEmpty()) {
            Class cls = (Class) deque.removeFirst();
            // For example, a service interface extending a generic Base<T> fails here with a
            // message naming Base and the service it was reached from.
            if (cls.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(cls.getName());
                if (cls != serviceClass) {
                    message.append(" which is an interface of ");
                    message.append(serviceClass.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(deque, cls.getInterfaces());
        }
        // The proxy implements only serviceClass; every call on it goes to the ServiceInvocationHandler built
        // with this Retrofit.
        return Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass},
                new ServiceInvocationHandler(retrofit, serviceClass));
    }
}
