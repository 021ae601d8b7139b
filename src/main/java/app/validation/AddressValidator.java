package app.validation;

/** Checks Bluetooth MAC addresses, whole or while they are being typed. */
public interface AddressValidator {
    /** True for a complete or partially typed MAC address. */
    boolean matchesMacPattern(String address);

    /** True for a complete, valid MAC address. */
    boolean isValidAddress(String address);
}
