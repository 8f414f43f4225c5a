/*
 * Keeps at most one app-open ad cached and tries to show it each time any of the app's activities
 * starts. The constructor registers the instance for activity lifecycle callbacks, so
 * onActivityStarted records the current activity and calls showAdIfAvailable. That method either
 * shows the cached ad on that activity or starts a new load. A cached ad counts as usable only for
 * four hours after it arrived, and dismissing a shown ad clears it and requests the next one at
 * once.
 */
package com.brarenor.limpopo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares it. It is true from the showed callback until dismissal and
     * blocks a second show meanwhile.
     */
    private static boolean isShowingAd;
    private final MyApplication myApplication;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Host passed to show(). It is set on start and resume, and becomes null after any activity is
     * destroyed.
     */
    private Activity currentActivity;
    /**
     * Milliseconds since the epoch when the cached ad arrived; it is only read while appOpenAd is
     * non-null.
     */
    private long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example with numHours 4: the limit is 3,600,000 × 4 = 14,400,000 ms, so an ad loaded
        // 14,399,999 ms ago passes and one loaded exactly 14,400,000 ms ago does not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }
        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(this.myApplication, "YOUR_APP_OPEN_AD_UNIT_ID", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    public boolean isAdAvailable() {
        // Null is tested first, so the age test never runs against the initial loadTime of 0.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            // The callback is attached before show() so the showed and dismissed events reach
            // isShowingAd and the cached reference.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Also reached while an ad is on screen; the cached ad is then still available, so
            // loadAd returns at once.
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Fires for every activity start, including moves between the app's own screens.
        showAdIfAvailable();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
