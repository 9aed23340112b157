/*
 * Pairs a class with a ResourceEncoder in final fields set once by the constructor.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class TypeEntry {
    public final Class rawType;
    public final ResourceEncoder factory;

    public TypeEntry(Class rawType, ResourceEncoder factory) {
        this.rawType = rawType;
        this.factory = factory;
    }
}
