// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
// calls, enough for its code to run. It fetches and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// An empty view where the banner would be.
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    // The request of the last load, which a real banner would send.
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    // As in the SDK, the unit id and the size must be set first. Nothing is fetched.
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit id must be set before loadAd");
        }
        this.request = request;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
