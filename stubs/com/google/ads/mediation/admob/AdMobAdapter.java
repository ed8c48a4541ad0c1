// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
// calls, enough for its code to run. It fetches and shows no ads.
package com.google.ads.mediation.admob;

// The ad network whose extras an AdRequest carries.
public class AdMobAdapter {
}
