package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): why a load
 * failed. The stand-in never fails.
 */
public class AdError {
}
