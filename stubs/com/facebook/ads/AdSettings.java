package com.facebook.ads;

import java.util.Collection;

/**
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): the stand-in
 * serves every device alike, so test device ids are accepted and need no keeping.
 */
public class AdSettings {
    public static void addTestDevices(Collection<String> devices) {
    }
}
