/*
 * Builds one Retrofit-backed ApiService when the process starts. It exposes that service, and a
 * login check, through static methods that read the instance stored in onCreate. Both static
 * methods rely on onCreate having run; before that, instance is null. Gson turns each JSON answer
 * into the BaseResponse type that the call declares.
 */
package com.valrira.functionup.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.valrira.functionup.R;
import com.valrira.functionup.api.ApiService;

import java.util.concurrent.Executor;

import prefs.SharedPrefsUtil;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyApplication extends Application {

    private static MyApplication instance;
    private ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is stored first, so getApiService and isLogin work for any code that runs after
        // this point.
        instance = this;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // answers are handed to the UI thread, as the fragments expect
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }

    public static ApiService getApiService() {
        return instance.apiService;
    }

    public static boolean isLogin() {
        // Logged in means the saved "account" string is not empty.
        return !SharedPrefsUtil.getString(instance, "account").isEmpty();
    }
}
