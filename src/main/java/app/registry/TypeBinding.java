/*
 * Groups two classes with a ResourceTranscoder in final fields that only the constructor sets.
 */
package app.registry;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TypeBinding {
    public final Class keyType;
    public final Class valueType;
    public final ResourceTranscoder converter;

    /**
     * Stores each argument as given, with no null checks.
     */
    public TypeBinding(Class keyType, Class valueType, ResourceTranscoder converter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.converter = converter;
    }
}
