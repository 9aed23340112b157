/*
 * Keeps the device id in the "device_id" preferences under the key "id". init reads it, creates
 * and stores one with IdGenerator when it is absent, and then sets cachedId.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import idgen.IdGenerator;

/**
 * Keeps one device id per install in the app's preferences; init() creates it on first use.
 */
public final class DeviceIdProvider {
    public static final Object lock = new Object();
    public static volatile DeviceIdProvider instance;

    private final SharedPreferences prefs;
    /**
     * This stays null until init has run.
     */
    public volatile String cachedId;

    public DeviceIdProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("device_id", Context.MODE_PRIVATE);
    }

    public void init() {
        String id = readId();
        if (id == null) {
            id = IdGenerator.generate();
            // apply writes asynchronously, so cachedId is set before the value reaches disk.
            prefs.edit().putString("id", id).apply();
        }
        cachedId = id;
    }

    public String readId() {
        // Gives null when no id has been stored yet.
        return prefs.getString("id", null);
    }
}
