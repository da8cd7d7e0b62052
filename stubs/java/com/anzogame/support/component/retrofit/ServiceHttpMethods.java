// Stand-in for the maker's support library (not served anywhere): builds the app's Retrofit.
// The base URL is the setting rainbow.api.url (a system property), by default the stand-in API
// server (stubs/server) on this machine.
package com.anzogame.support.component.retrofit;

import com.anzogame.support.component.GsonHelper;
import com.anzogame.support.component.retrofit.exception.ApiError;
import com.anzogame.support.component.retrofit.exception.ApiException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceHttpMethods {
    public static final String BASE_URL_SETTING = "rainbow.api.url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8787/";

    public Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        try {
                            return chain.proceed(chain.request());
                        } catch (IOException e) {
                            // The server could not be reached or did not answer.
                            throw new ApiException(ApiError.NO_NETWORK_ERROR, e);
                        }
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getmInstance()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
