/*
 * Turns an endpoint URL into a Retrofit RestApi proxy. Its Gson maps camelCase model fields to
 * snake_case JSON keys. getRestApi caches one such proxy for the company API, and GRestClient
 * calls create with its own endpoint.
 */
package com.valrira.appssonnetwork;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/** Company API client; the endpoint comes from system property renvetia.api.url. */
public class RestClient {

    private static RestApi sRestApi;

    private RestClient() {
    }

    public static synchronized RestApi getRestApi() {
        // Built once under the class lock. The property is read only at that point, so a later
        // change has no effect while sRestApi stays set.
        if (sRestApi == null) {
            sRestApi = create(System.getProperty("renvetia.api.url", NetConstants.BASE_URL));
        }
        return sRestApi;
    }

    /** A RestApi on the given endpoint, reading snake_case JSON. */
    static RestApi create(String url) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        return new RestAdapter.Builder()
                .setEndpoint(url)
                .setConverter(new GsonConverter(gson))
                .build()
                .create(RestApi.class);
    }
}
