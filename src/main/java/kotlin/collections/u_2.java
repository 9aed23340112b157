package kotlin.collections;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;

/** Cached services and routing helpers (kept in the package the code names). */
public final class u_2 {
    /** The LoginService found through ServiceLoader. */
    public static service.LoginService a;
    /** The WebViewService / WebViewProvider found through ServiceLoader. */
    public static Object b_3;

    private u_2() {
    }

    /** False for an activity that is finishing or destroyed. */
    public static boolean c(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /** The web base URL, manifest meta-data WEB_BASE_URL. */
    public static String g(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            String url = info.metaData == null ? null : info.metaData.getString("WEB_BASE_URL");
            if (url == null) {
                throw new IllegalStateException("WEB_BASE_URL meta-data is missing");
            }
            return url;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the web container at url. */
    public static void n(Activity activity, String url) {
        JsonObject extras = new JsonObject();
        extras.addProperty("url", url);
        Intent intent = new Intent();
        intent.setClassName(activity,
                "com.belvolix.serviceplatform.supplier.web.ui.activity.X5WebActivity");
        intent.putExtra("webExtras", extras.toString());
        activity.startActivity(intent);
    }
}
