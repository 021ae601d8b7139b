/*
 * Stateless, so the one shared INSTANCE serves every use, and its conversions never vary.
 */
package app.proto;

/** The interpreter's undefined: NaN as a number, "undefined" as a string. */
public final class UndefinedValue implements Value {
    public static final UndefinedValue INSTANCE = new UndefinedValue();

    @Override
    public double getDouble() {
        return Double.NaN;
    }

    @Override
    public String getString() {
        return "undefined";
    }
}
