// Stand-in for Facebook Audience Network (com.facebook.ads.AdSettings); not served here.
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing in this stub; in Audience Network it registers the device hash so that device
     * gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {}
}
