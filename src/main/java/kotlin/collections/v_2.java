package kotlin.collections;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder;

/** Short toasts (kept in the package the code names). */
public final class v_2 {
    private v_2() {
    }

    public static void j(int resId) {
        k(AppContextHolder.getApplication().getString(resId));
    }

    public static void k(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContextHolder.getApplication(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> k(text));
        }
    }
}
