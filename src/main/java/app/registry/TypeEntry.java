package app.registry;

import codec.InstanceFactory;

/**
 * Pairs a raw class with the factory registered for it.
 */
public final class TypeEntry {
    public final Class rawType;
    public final InstanceFactory factory;

    public TypeEntry(Class rawType, InstanceFactory factory) {
        this.rawType = rawType;
        this.factory = factory;
    }
}
