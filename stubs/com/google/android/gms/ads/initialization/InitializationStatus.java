// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
// calls, enough for its code to run. It fetches and shows no ads.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
