package com.evronia.makemoney.cashreward.Make_utils;

import android.os.Handler;
import android.os.Looper;

import com.evronia.makemoney.cashreward.Make_widget.Make_Constant;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Make_ApiClient {

    /**
     * A Retrofit on the feed server's address. Callbacks are handed to the main thread, as the
     * fragment's callbacks touch views.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Make_Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                })
                .build();
    }
}
