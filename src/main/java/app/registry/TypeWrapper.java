package app.registry;

import codec.WrapperFactory;

/**
 * Pairs a class with the factory that wraps it.
 */
public final class TypeWrapper {
    public final Class type;
    public final WrapperFactory wrapperFactory;

    public TypeWrapper(Class type, WrapperFactory wrapperFactory) {
        this.type = type;
        this.wrapperFactory = wrapperFactory;
    }
}
