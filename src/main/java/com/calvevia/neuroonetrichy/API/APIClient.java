package com.calvevia.neuroonetrichy.API;

import android.os.Handler;
import android.os.Looper;

import com.calvevia.neuroonetrichy.Common.NeuroOneApplication;
import com.calvevia.neuroonetrichy.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    private static Retrofit retrofit;

    /**
     * The Retrofit client for the backend at the base_url resource, built once. Callbacks are
     * posted to the main looper, so they run on the main thread after the calling method has
     * returned.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(NeuroOneApplication.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
