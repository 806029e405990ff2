package com.example.jxky.myapplication;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lljjcoder.style.citylist.utils.CityListLoader;

/**
 * The application: the shared context and preferences every screen reads, and the city data the
 * store pickers read straight away.
 */
public class MyApp extends Application {

    /**
     * These statics are set in onCreate, so they stay null until the application object has been
     * created.
     */
    public static Context context;
    public static SharedPreferences sp;
    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Every screen shares this one preferences file, named config.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The province data is loaded at startup so the store pickers can read it without waiting.
        CityListLoader.getInstance().loadProData(this);
    }

    public static MyApp getInstance() {
        return instance;
    }
}
