package app.registry;

import codec.Converter;

/**
 * Associates a key type and a value type with one converter.
 */
public final class TypeBinding {
    public final Class keyType;
    public final Class valueType;
    public final Converter converter;

    public TypeBinding(Class keyType, Class valueType, Converter converter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.converter = converter;
    }
}
