package okhttp3;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import di.AppComponent;

/**
 * Kept in the package the code names. Mode 6: the ComponentSupplier that builds the app's
 * singleton component (di.AppComponent) for Hilt's ApplicationComponentManager.
 */
public final class h_2 implements ComponentSupplier {
    public final Object a;
    public final int b;

    public h_2(Object target, int mode) {
        this.a = target;
        this.b = mode;
    }

    @Override
    public Object get() {
        switch (b) {
            case 6:
                return new AppComponent((Application) a);
            default:
                throw new IllegalStateException("h_2 mode " + b);
        }
    }
}
