// Stand-in for the mobile ads SDK's AdMob adapter: the code only names its class as the key of a request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
