package androidx.lifecycle;

import app.proto.Operator;
import java.util.List;

/**
 * The interpreter's shared helpers under the R8-merged name its callers use: q looks an operator up,
 * t checks the operand count, p and k convert to unsigned and signed 32-bit values.
 */
public final class y_2 {
    private static final double TWO_TO_32 = 4294967296.0;

    private y_2() {
    }

    /** The operator of that name; an unknown name throws IllegalArgumentException. */
    public static Operator q(String name) {
        return Operator.valueOf(name);
    }

    public static void t(String name, int count, List<?> operands) {
        if (operands.size() != count) {
            throw new IllegalArgumentException(
                    name + " operation requires " + count + " parameters found " + operands.size());
        }
    }

    /** The number as an unsigned 32-bit value: truncated, then taken modulo 2^32; NaN and infinities give 0. */
    public static long p(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value) || value == 0) {
            return 0;
        }
        double truncated = (value > 0 ? Math.floor(value) : Math.ceil(value)) % TWO_TO_32;
        return (long) (truncated < 0 ? truncated + TWO_TO_32 : truncated);
    }

    /** The number as a signed 32-bit value. */
    public static int k(double value) {
        return (int) p(value);
    }
}
