package json;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

public class JsonFormatter implements DataEncoder {
    public final JsonConfig config;

    public JsonFormatter(JsonConfig config) {
        this.config = config;
    }

    /**
     * A new writer is built from the config on every call.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void encode(Object object, Writer writer) throws IOException {
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();
        for (Map.Entry<Class<?>, ObjectEncoder<?>> e : config.valueEncoders.entrySet()) {
            builder.registerEncoder((Class) e.getKey(), (ObjectEncoder) e.getValue());
        }
        for (Map.Entry<Class<?>, ValueEncoder<?>> e : config.valueFormatters.entrySet()) {
            builder.registerEncoder((Class) e.getKey(), (ValueEncoder) e.getValue());
        }
        // The built encoder writes the object, closes the JSON and flushes the writer; an
        // exception while writing skips both.
        builder.registerFallbackEncoder(config.objectEncoder)
                .ignoreNullValues(config.ignoreNullValues)
                .build()
                .encode(object, writer);
    }

    @Override
    public String encode(Object object) {
        StringWriter writer = new StringWriter();
        try {
            encode(object, writer);
        } catch (IOException ignored) {
            // a StringWriter does not fail
        }
        return writer.toString();
    }
}
