/*
 * Base callback through which an asynchronous operation reports the Throwable that ended it.
 */
package com.zaldefen.changer.callback;

public interface ErrorCallback {
    void onError(Throwable throwable);
}
