/*
 * Receives subscribe and unsubscribe requests from NotificationAdapter rows, with each group id
 * passed as text.
 */
package com.renvetia.adapters;

public interface NotificationCallback {

    void subscribe(String strId);
    void unsubscribe(String strId);
}
