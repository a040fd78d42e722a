/*
 * Stand-in for the Twitter Kit: holds the app's consumer key and secret.
 */
package com.twitter.sdk.android.core;

/** The Twitter app's consumer key and secret. */
public class TwitterAuthConfig {

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
