/*
 * Six boolean queries on one flag's state, each defined by implementations.
 */
package app.proto;

public interface FeatureFlags {
    boolean isEnabled();

    boolean isRequired();

    boolean isDeprecated();

    boolean isAvailable();

    boolean isSealed();

    boolean isRemote();
}
