package com.zaldefen.changer.wrapper;

/**
 * Checked exception. The two-argument form keeps the underlying cause.
 */
public final class WrapperException extends Exception {

    public WrapperException(String str) {
        super(str);
    }

    public WrapperException(String str, Throwable th) {
        super(str, th);
    }
}
