/*
 * Test helper that boots the app the way the platform would. It reads the package's provider list,
 * creates each provider and resolves the launcher intent. It then takes that activity through its
 * full setup and drains the main looper, so posted work has run before the caller inspects the
 * activity.
 */
package com.evnebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: Robolectric has made MyApplication; this does the host's part,
 * starting the manifest's content providers, then launches the manifest's launcher activity.
 */
final class Host {
    private Host() {
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        int flags = PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA;
        // Providers are created before any activity, in the platform's order, so activity code
        // that queries them finds them ready.
        for (ProviderInfo provider : pm.getPackageInfo(app.getPackageName(), flags).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name))
                    .create(provider);
        }
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the launch intent and the cast is unchecked, so a T that
        // differs from the launcher class fails with ClassCastException at the caller.
        Class<T> main = (Class<T>) Class.forName(launch.getComponent().getClassName());
        T activity = Robolectric.buildActivity(main, launch).setup().get();
        // Runs the work that setup posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
