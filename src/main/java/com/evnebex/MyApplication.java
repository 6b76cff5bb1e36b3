/*
 * Sets up the image pipeline, then the Audience Network and Mobile Ads SDKs, once when the app
 * process starts. It extends MultiDexApplication for multidex support.
 */
package com.evnebex;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // WebviewActivity.readFromCacheSync reads images from the image pipeline's disk cache.
        ImagePipelineFactory.initialize(this);
        // In the ad SDK's own process this returns early, so only the image pipeline is set up
        // there.
        if(AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }

        AudienceNetworkAds.initialize(this);
        // The completion listener is empty, so nothing in the app waits for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }




}
