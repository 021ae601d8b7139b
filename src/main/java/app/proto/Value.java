/*
 * Each implementation decides how it converts to a double and to a string.
 */
package app.proto;

/** A value of the measurement interpreter, read as a number or as a string. */
public interface Value {
    double getDouble();

    String getString();
}
