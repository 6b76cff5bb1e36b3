// Stand-in for the Google Mobile Ads SDK, which is a service and is not rebuilt.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
