package com.facebook.ads;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): keeps the
 * test device ids it is given.
 */
public class AdSettings {
    private static final Set<String> testDevices = new HashSet<String>();

    public static void addTestDevices(Collection<String> devices) {
        testDevices.addAll(devices);
    }
}
