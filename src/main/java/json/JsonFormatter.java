package json;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class JsonFormatter implements DataEncoder {
    public final JsonConfig config;

    public JsonFormatter(JsonConfig config) {
        this.config = config;
    }

    /**
     * A new writer is built from the config on every call.
     */
    public void write(Object object, Writer writer) throws IOException {
        JsonObjectWriter jsonWriter =
                new JsonObjectWriter(
                        writer,
                        config.valueEncoders,
                        config.valueFormatters,
                        config.objectEncoder,
                        config.ignoreNullValues);
        jsonWriter.writeObject(object, false);
        // An exception in writeObject skips both finish and flush.
        jsonWriter.finish();
        jsonWriter.out.flush();
    }

    @Override
    public void encode(Object object, Writer writer) throws IOException {
        write(object, writer);
    }

    @Override
    public String encode(Object object) {
        StringWriter writer = new StringWriter();
        try {
            write(object, writer);
        } catch (IOException ignored) {
            // a StringWriter does not fail
        }
        return writer.toString();
    }
}
