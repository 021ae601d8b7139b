/*
 * Holds the tables a JsonFormatter reads: per-class object encoders, per-class value formatters, a
 * fallback object encoder and a null-skipping flag. String, Boolean and Date start as value
 * formatters, and registerEncoder moves a class into the object-encoder table. Dates are written
 * as UTC ISO-8601 text with milliseconds.
 */
package json;

import config.EncoderConfig;
import encoding.ObjectEncoder;
import encoding.ValueEncoder;
import encoding.ValueWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonConfig implements EncoderConfig {
    public final Map<Class<?>, ObjectEncoder<?>> valueEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueFormatters = new HashMap<>();
    public ObjectEncoder<Object> objectEncoder = FallbackEncoder.OBJECT_ENCODER;
    public boolean ignoreNullValues = false;

    // set up the default formatters
    {
        // Each put is paired with a remove from the other table, as in registerEncoder, so neither
        // path leaves a class in both.
        valueFormatters.put(String.class, StringEncoder.INSTANCE);
        valueEncoders.remove(String.class);

        valueFormatters.put(Boolean.class, BooleanEncoder.INSTANCE);
        valueEncoders.remove(Boolean.class);


        // DATE_ENCODER is declared further down, but static fields are set during class
        // initialization, before any instance initializer runs, so it is not null here.
        valueFormatters.put(Date.class, DATE_ENCODER);
        valueEncoders.remove(Date.class);
    }

    @Override
    public EncoderConfig registerEncoder(Class clz, ObjectEncoder encoder) {
        // Replaces any earlier encoder for the same class and drops a default formatter. For
        // example, registering String.class takes String out of valueFormatters. Returns this for
        // chaining.
        valueEncoders.put(clz, encoder);
        valueFormatters.remove(clz);
        return this;
    }

    public static final class IsoDateEncoder implements ValueEncoder {

        // date format is Not thread-safe
        public static final DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // UTC makes the literal Z suffix accurate; epoch 0 formats as
            // 1970-01-01T00:00:00.000Z.
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object o, Object out) throws IOException {
            Date date = (Date) o;
            // All encoders share the one format, so it is used under its own lock.
            synchronized (isoFormat) {
                ((ValueWriter) out).write(isoFormat.format(date));
            }
        }
    }

    public static final IsoDateEncoder DATE_ENCODER = new IsoDateEncoder();
}
