/*
 * Callback for reporting named events, completions and failures back.
 */
package com.velsavex.callback;

public interface EventListener {

    void sendEvent(String name);

    void doComplete(String Name);

    void doFail(String message, String errorCode);
}
