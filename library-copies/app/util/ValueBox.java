/*
 * Serializable ValueProvider that returns the value fixed at construction and prints it with
 * String.valueOf, so a null value prints as null.
 */
package app.util;

import java.io.Serializable;

public final class ValueBox implements ValueProvider, Serializable {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    public final String toString() {
        return String.valueOf(this.value);
    }
}
