package okhttp3;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import di.AppComponent;
import starter.StartActivityDelegate;

/**
 * Kept in the package the code names. Mode 6: the ComponentSupplier that builds the app's
 * singleton component (di.AppComponent) for Hilt's ApplicationComponentManager. Mode 10: the
 * StartActivityDelegate that starts activities for a result from the activity it was made with.
 */
public final class h_2 implements ComponentSupplier, StartActivityDelegate {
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

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (b != 10) {
            throw new IllegalStateException("h_2 mode " + b);
        }
        ((Activity) a).startActivityForResult(intent, requestCode);
    }
}
