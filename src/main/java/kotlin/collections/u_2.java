package kotlin.collections;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Cached services and routing helpers (kept in the package the code names). kotlin.* is the
 * Kotlin runtime's package, and Robolectric loads it outside the Android sandbox, so this class
 * names no Android type: AppContextHolder.init hands it the app's router (commonsdk.router.Router).
 */
public final class u_2 {
    /** The service.LoginService found through ServiceLoader. */
    public static Object a;
    /** The webview.WebViewService / service.WebViewProvider found through ServiceLoader. */
    public static Object b_3;

    public static Predicate<Object> alive;
    public static Function<Object, String> webBaseUrl;
    public static BiConsumer<Object, String> openWeb;

    private u_2() {
    }

    /** False for an activity that is finishing or destroyed. */
    public static boolean c(Object context) {
        return alive.test(context);
    }

    /** The web base URL, manifest meta-data WEB_BASE_URL. */
    public static String g(Object activity) {
        return webBaseUrl.apply(activity);
    }

    /** Opens the web container (X5WebActivity) at url. */
    public static void n(Object activity, String url) {
        openWeb.accept(activity, url);
    }
}
