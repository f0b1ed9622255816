// Stand-in for the Google Mobile Ads SDK, which can't be had here: it serves a plain placeholder
// ad on every load and reaches no network. Only the members that the app calls are here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * The stand-in has no service to start.
     */
    public static void initialize(Context context) {
    }
}
