package json;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

/**
 * Writes one object as JSON with the given encoders, through firebase-encoders-json: writeObject
 * encodes into a buffer, finish hands the JSON on to the writer.
 */
final class JsonObjectWriter {
    public final Writer out;
    private final DataEncoder encoder;
    private final StringWriter buffer = new StringWriter();

    @SuppressWarnings({"rawtypes", "unchecked"})
    JsonObjectWriter(Writer out, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder,
            boolean ignoreNullValues) {
        this.out = out;
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();
        for (Map.Entry<Class<?>, ObjectEncoder<?>> e : objectEncoders.entrySet()) {
            builder.registerEncoder((Class) e.getKey(), (ObjectEncoder) e.getValue());
        }
        for (Map.Entry<Class<?>, ValueEncoder<?>> e : valueEncoders.entrySet()) {
            builder.registerEncoder((Class) e.getKey(), (ValueEncoder) e.getValue());
        }
        encoder = builder.registerFallbackEncoder(fallbackEncoder).ignoreNullValues(ignoreNullValues).build();
    }

    /** Encodes the object as a whole JSON object (inline is false at the top level). */
    JsonObjectWriter writeObject(Object object, boolean inline) throws IOException {
        encoder.encode(object, buffer);
        return this;
    }

    void finish() throws IOException {
        out.write(buffer.toString());
    }
}
