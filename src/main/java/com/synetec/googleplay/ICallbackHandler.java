package com.synetec.googleplay;

import java.util.List;

/**
 * Receives GooglePlayBillingClient's answers, each labelled with the type of the operation.
 */
public interface ICallbackHandler {
    void callback(String type, List<String> result);

    void callbackError(String type, int code, String message);
}
