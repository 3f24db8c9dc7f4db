/*
 * NullPointerException subclass that can be built with or without a message.
 */
package app.util;

public final class MissingValueException extends NullPointerException {
    public MissingValueException() {
    }

    public MissingValueException(String s) {
        super(s);
    }
}
