/*
 * Encoder of last resort with two modes picked by kind. OBJECT_ENCODER throws EncodingException
 * naming the object's class. MAP_ENTRY_ENCODER writes a Map.Entry through the encoder context as a
 * key field, then a value field.
 */
package json;

import descriptor.EntryDescriptors;
import encoding.EncoderContext;
import encoding.EncodingException;
import encoding.ObjectEncoder;

import java.io.IOException;
import java.util.Map;

public final class FallbackEncoder implements ObjectEncoder {
    public static final FallbackEncoder OBJECT_ENCODER = new FallbackEncoder(0);
    public static final FallbackEncoder MAP_ENTRY_ENCODER = new FallbackEncoder(1);
    // 0 rejects every object, any other value encodes a map entry
    public final int kind;

    public FallbackEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object object, Object ctx) throws IOException {
        // Any nonzero kind takes this path. object must be a Map.Entry and ctx an EncoderContext,
        // or the casts throw ClassCastException.
        if (kind != 0) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            EncoderContext context = (EncoderContext) ctx;
            context.encodeObject(EntryDescriptors.KEY, entry.getKey());
            context.encodeObject(EntryDescriptors.VALUE, entry.getValue());
        } else
            throw new EncodingException(
                    "Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }
}
