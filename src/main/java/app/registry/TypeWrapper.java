/*
 * Pairs a class with an Encoder in final fields that the constructor sets once, without checks.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

public final class TypeWrapper {
    public final Class type;
    public final Encoder wrapperFactory;

    public TypeWrapper(Class type, Encoder wrapperFactory) {
        this.type = type;
        this.wrapperFactory = wrapperFactory;
    }
}
