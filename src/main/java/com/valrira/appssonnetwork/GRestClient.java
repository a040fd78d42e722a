package com.valrira.appssonnetwork;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/** Directions client; the endpoint comes from system property renvetia.maps.url. */
public class GRestClient {

    private static RestApi sRestApi;

    private GRestClient() {
    }

    public static synchronized RestApi getRestApi() {
        if (sRestApi == null) {
            String url = System.getProperty("renvetia.maps.url", NetConstants.GOOGLE_MAP_BASE_URL);
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();
            sRestApi = new RestAdapter.Builder()
                    .setEndpoint(url)
                    .setConverter(new GsonConverter(gson))
                    .build()
                    .create(RestApi.class);
        }
        return sRestApi;
    }
}
