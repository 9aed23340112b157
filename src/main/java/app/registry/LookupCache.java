/*
 * Holds lookup state for each instance: an ArrayMap of entries and an AtomicReference slot, both
 * empty at construction. It also keeps one shared LoadPath, built once when the class loads.
 */
package app.registry;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public final class LookupCache {
    // Path that uses Object for every type.
    public static final LoadPath defaultEntry;
    public final ArrayMap entries;
    public final AtomicReference pendingRef;

    public LookupCache() {
        ArrayMap map = new ArrayMap();
        this.entries = map;
        this.pendingRef = new AtomicReference();
    }

    static {
        Class objectClass = Object.class;
        // Wraps a single DecodePath that has an empty decoder list and a UnitTranscoder, with
        // every type set to Object.
        defaultEntry = new LoadPath(objectClass, objectClass, objectClass, Collections.singletonList(new DecodePath(objectClass, objectClass, objectClass, Collections.EMPTY_LIST, new UnitTranscoder(), null)), null);
    }
}
