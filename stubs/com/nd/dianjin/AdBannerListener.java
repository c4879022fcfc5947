/*
 * Stand-in for the ad platform: the listener of a banner's ad loading.
 */
package com.nd.dianjin;

/**
 * Told whether a banner received an ad.
 */
public abstract class AdBannerListener {

    public abstract void onReceiveSucceed();

    public abstract void onReceiveFailed();
}
