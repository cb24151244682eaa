/*
 * Checked exception carrying a message and, optionally, the cause behind it.
 */
package com.zaldefen.changer.wrapper;

public final class WrapperException extends Exception {

    public WrapperException(String message) {
        super(message);
    }

    public WrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
