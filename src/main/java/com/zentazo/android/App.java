package com.zentazo.android;

import android.app.Application;

public class App extends Application {

    @Override
    public void onCreate() {
        // Only the base setup runs; the app adds no startup work here.
        super.onCreate();
    }
}
