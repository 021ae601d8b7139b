package clock;

import app.validation.AddressValidator;

/** The name AppComponent gives the MAC address validator (provider id 5) it hands to AdPolicy. */
public interface Clock extends AddressValidator {
}
