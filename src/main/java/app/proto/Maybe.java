/*
 * Serializable optional holder; callers check isPresent before relying on get.
 */
package app.proto;

import java.io.Serializable;

public abstract class Maybe<T> implements Serializable {
    public abstract boolean isPresent();

    public abstract T get();
}
