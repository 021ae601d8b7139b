/*
 * Static helpers for the interpreter's operators; the class keeps no state and cannot be
 * instantiated.
 */
package app.proto;

import java.util.List;

/**
 * The interpreter's shared helpers: forName looks an operator up, requireOperandCount checks the
 * operand count, toUint32 and toInt32 convert to unsigned and signed 32-bit values.
 */
public final class Operations {
    private static final double TWO_TO_32 = 4294967296.0;

    private Operations() {
    }

    /** The operator of that name; an unknown name throws IllegalArgumentException. */
    public static Operator forName(String name) {
        return Operator.valueOf(name);
    }

    public static void requireOperandCount(String name, int count, List<?> operands) {
        // The count must match exactly: with name N, count 2 and three operands the message reads
        // "N operation requires 2 parameters found 3".
        if (operands.size() != count) {
            throw new IllegalArgumentException(
                    name + " operation requires " + count + " parameters found " + operands.size());
        }
    }

    /** The number as an unsigned 32-bit value: truncated, then taken modulo 2^32; NaN and infinities give 0. */
    public static long toUint32(double value) {
        // Zero returns early, and that covers -0.0 as well.
        if (Double.isNaN(value) || Double.isInfinite(value) || value == 0) {
            return 0;
        }
        // Truncation goes toward zero and % keeps the sign, so -1.5 becomes -1 and then
        // 4294967295, while 4294967297.9 becomes 4294967297 and then 1.
        double truncated = (value > 0 ? Math.floor(value) : Math.ceil(value)) % TWO_TO_32;
        return (long) (truncated < 0 ? truncated + TWO_TO_32 : truncated);
    }

    /** The number as a signed 32-bit value. */
    public static int toInt32(double value) {
        // The narrowing cast keeps the low 32 bits, so 4294967295 becomes -1 and 2147483648
        // becomes -2147483648.
        return (int) toUint32(value);
    }
}
