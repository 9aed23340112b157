package retrofit2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The invocation handler of an API service proxy: every call goes on to the service proxy that the
 * real Retrofit builds for the same interface.
 */
public final class p0_2 implements InvocationHandler {
    private final Object service;

    public p0_2(Retrofit retrofit, Class<?> serviceClass) {
        this.service = retrofit.create(serviceClass);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
