/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv). The real library's native code (bionic .so files)
 * cannot load on this JVM, so this keeps each store as a properties file under
 * <filesDir>/mmkv/<id>, written on every change. Only the members the app calls are here.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class MMKV {
    private static String rootDir;

    private final String id;
    private File loadedFrom;
    private final Properties values = new Properties();

    private MMKV(String id) {
        this.id = id;
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(mmapID);
    }

    /** Reads the file again when the root directory changed (a new app data dir). */
    private synchronized Properties load() {
        File file = new File(rootDir, id);
        if (!file.equals(loadedFrom)) {
            values.clear();
            loadedFrom = file;
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return values;
    }

    private synchronized boolean save() {
        loadedFrom.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(loadedFrom)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            load().remove(key);
        } else {
            load().setProperty(key, value);
        }
        return save();
    }

    public synchronized boolean encode(String key, boolean value) {
        load().setProperty(key, String.valueOf(value));
        return save();
    }

    public synchronized String decodeString(String key) {
        return load().getProperty(key);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = load().getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
