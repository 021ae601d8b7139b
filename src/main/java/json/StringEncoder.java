package json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

/** Writes a String as a JSON string value. */
public final class StringEncoder implements ValueEncoder {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public void encode(Object o, Object ctx) throws IOException {
        ((ValueEncoderContext) ctx).add((String) o);
    }
}
