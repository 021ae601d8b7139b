/*
 * Wraps a string as an interpreter value: getString returns it unchanged, while getDouble trims
 * surrounding whitespace and parses the rest with Double.parseDouble, so " 42 " reads as 42.0.
 */
package app.proto;

/** A string of the interpreter; as a number, blank text is 0 and text that is no number is NaN. */
public final class StringValue implements Value {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public double getDouble() {
        String text = value.trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public String getString() {
        return value;
    }
}
