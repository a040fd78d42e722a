/*
 * Stand-in for the Fabric SDK: keeps the application context and the kits
 * it was started with; does no reporting.
 */
package io.fabric.sdk.android;

import android.content.Context;

/** Holds the application context and kits given to {@link #with}. */
public class Fabric {

    private static Fabric instance;

    private final Context context;
    private final Kit[] kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = kits;
    }

    /**
     * Starts Fabric with the given kits.
     *
     * @return the Fabric instance holding the application context and kits
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        Context app = context.getApplicationContext();
        instance = new Fabric(app != null ? app : context,
                kits != null ? kits.clone() : new Kit[0]);
        return instance;
    }
}
