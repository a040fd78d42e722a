/*
 * Stand-in for the Fabric SDK: the base class of the kits passed to Fabric.with.
 */
package io.fabric.sdk.android;

/** Base class of the kits handed to {@link Fabric#with}. */
public abstract class Kit {
}
