package kotlin.collections;

import java.util.function.Consumer;

/**
 * Short toasts (kept in the package the code names). kotlin.* is the Kotlin runtime's package, and
 * Robolectric loads it outside the Android sandbox, so this class names no Android type:
 * AppContextHolder.init hands it the app's toast (commonsdk.util.ToastUtils).
 */
public final class v_2 {
    /** Shows a short toast of a string resource id (Integer) or a text. */
    public static Consumer<Object> toast;

    private v_2() {
    }

    public static void j(int resId) {
        toast.accept(resId);
    }

    public static void k(String text) {
        toast.accept(text);
    }
}
