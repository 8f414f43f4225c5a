/*
 * At process start, initializes the mobile ads SDK and creates the AppOpenManager, which registers
 * itself for every activity's lifecycle callbacks.
 */
package com.brarenor.limpopo;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {
    /**
     * Static, so the manager stays referenced for the life of the process.
     */
    private static AppOpenManager appOpenManager;


    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        appOpenManager = new AppOpenManager(this);
    }
}
