package com.valrira.appssonnetwork;

/** Directions client; the endpoint comes from system property renvetia.maps.url. */
public class GRestClient {

    private static RestApi sRestApi;

    private GRestClient() {
    }

    /** The maps service's base address. */
    public static String getBaseUrl() {
        return System.getProperty("renvetia.maps.url", NetConstants.GOOGLE_MAP_BASE_URL);
    }

    public static synchronized RestApi getRestApi() {
        if (sRestApi == null) {
            sRestApi = RestClient.create(getBaseUrl());
        }
        return sRestApi;
    }
}
