/*
 * Signals that an operation ended with no result, or reports its failure through ErrorCallback.
 */
package com.zaldefen.changer.callback;

public interface CompletionCallback extends ErrorCallback {
    void onComplete();
}
