package app.registry;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.http.headers.StepTransform;

import conversion.ConversionPath;
import conversion.ConversionStep;

/**
 * Holds the lookup entries and a pending reference, plus one shared fallback path.
 */
public final class LookupCache {
    // Path that uses Object for every type.
    public static final ConversionPath defaultEntry;
    public final ArrayMap entries;
    public final AtomicReference pendingRef;

    public LookupCache() {
        ArrayMap map = new ArrayMap();
        this.entries = map;
        // Holds null until something sets it.
        this.pendingRef = new AtomicReference();
    }

    static {
        Class objectClass = Object.class;
        // Built once when the class loads. The path has exactly one step, and every type slot in
        // both is Object, so it places no limit on the types it accepts.
        defaultEntry = new ConversionPath(objectClass, objectClass, objectClass, Collections.singletonList(new ConversionStep(objectClass, objectClass, objectClass, Collections.EMPTY_LIST, new StepTransform(0), null)), null);
    }
}
