/*
 * Wraps a double. getString prints integral values below 1e21 in magnitude as plain digits through
 * BigDecimal, so 1e20 prints as 100000000000000000000 rather than 1.0E20, while 2.5, NaN and
 * infinities go to Double.toString.
 */
package app.proto;

import java.math.BigDecimal;

/** A number of the interpreter; whole numbers print without a fraction, e.g. 5 rather than 5.0. */
public final class NumberValue implements Value {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public double getDouble() {
        return value;
    }

    @Override
    public String getString() {
        if (value == Math.rint(value) && Math.abs(value) < 1e21) {
            return new BigDecimal(value).toPlainString();
        }
        return Double.toString(value);
    }
}
