/*
 * Stand-in for the Crashlytics kit: an inert Fabric kit.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** Crash reporting kit; reports nothing in this stand-in. */
public class Crashlytics extends Kit {
}
