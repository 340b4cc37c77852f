// Stand-in for Facebook Audience Network (com.facebook.ads.AudienceNetworkAds); not served here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Empty in this stub; Audience Network initialises its SDK in this call.
     */
    public static void initialize(Context context) {}
}
