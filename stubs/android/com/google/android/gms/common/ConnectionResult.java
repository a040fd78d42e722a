/*
 * Stand-in for Google Play services: result codes of a services check.
 */
package com.google.android.gms.common;

/** Result codes of a Google Play services check. */
public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
