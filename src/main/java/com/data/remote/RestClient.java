/*
 * Builds one Retrofit client, with its base URL taken from the webservice.url system property or
 * else BASE_URL, and exposes the AppWebService it generates. Each constructor call replaces the
 * static apiService, so getWebService returns the instance built last, and null until a RestClient
 * has been constructed.
 */
package com.data.remote;

import com.data.remote.service.AppWebService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestClient {

    /**
     * Must end in a slash, because the endpoint paths resolve relative to it. The system property
     * webservice.url, when set, points the app at another server (the stand-in in stubs/).
     */
    public static final String BASE_URL = "https://service.example/WebAPI/CalvaTix_API.asmx/";

    private static AppWebService apiService;

    public AppWebService getWebService() {
        return apiService;
    }

    public RestClient() {

        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        Dispatcher dispatcher = new Dispatcher();
        // At most 20 calls run at once across all hosts; further enqueued calls wait in this
        // dispatcher until a slot frees.
        dispatcher.setMaxRequests(20);
        client = client.newBuilder()
                .dispatcher(dispatcher)
                .readTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();


        // The scalars converter is added first, so Call<String> bodies come back as raw text;
        // Gson, set to lenient, only handles other types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("webservice.url", BASE_URL))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        apiService = retrofit.create(AppWebService.class);
    }

}
