/*
 * Serializes one object as JSON to a Writer. Each write builds a new JsonObjectWriter from the
 * config's current tables and flag, writes the object, finishes and flushes.
 */
package json;

import encoding.Formatter;

import java.io.IOException;
import java.io.Writer;

public class JsonFormatter implements Formatter {
    public final JsonConfig config;

    public JsonFormatter(JsonConfig config) {
        this.config = config;
    }

    public void write(Object object, Writer writer) throws IOException {
        JsonObjectWriter jsonWriter =
                new JsonObjectWriter(
                        writer,
                        config.valueEncoders,
                        config.valueFormatters,
                        config.objectEncoder,
                        config.ignoreNullValues);
        jsonWriter.writeObject(object, false);
        jsonWriter.finish();
        // Flushing means the caller's writer holds all output when write returns.
        jsonWriter.out.flush();
    }
}
