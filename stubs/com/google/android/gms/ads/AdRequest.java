// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
// calls, enough for its code to run. It fetches and shows no ads.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    // The extras sent to the given ad network with this request, or null.
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            request.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
