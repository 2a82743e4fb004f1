package com.ralrizo.sittinglegworkout;

import android.app.Application;
import android.content.Context;

/**
 * Application that keeps its context where the creators can read it.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
