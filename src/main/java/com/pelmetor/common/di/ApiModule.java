package com.pelmetor.common.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.R;
import com.pelmetor.common.api.ApiInterceptor;
import com.pelmetor.common.api.PelmeTorAPI;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client. The server address is the api_endpoint setting.
 */
@dagger.Module
public class ApiModule {

    @Provides
    @Singleton
    HttpUrl provideEndpoint() {
        return HttpUrl.parse(PelmeTorApp.getInstance().getString(R.string.api_endpoint));
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();
    }

    @Provides
    @Singleton
    ApiInterceptor provideInterceptor(PelmeTorApp app) {
        return new ApiInterceptor(app);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(PelmeTorApp app, ApiInterceptor interceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(HttpUrl endpoint, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    PelmeTorAPI provideAPI(Retrofit retrofit) {
        return retrofit.create(PelmeTorAPI.class);
    }
}
