package json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

/** Writes a Boolean as a JSON true/false. */
public final class BooleanEncoder implements ValueEncoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public void encode(Object o, Object ctx) throws IOException {
        ((ValueEncoderContext) ctx).add(((Boolean) o).booleanValue());
    }
}
