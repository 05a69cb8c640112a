// Stand-in for AppLovin MAX: the ad handed to listener callbacks.
package com.applovin.mediation;

public interface MaxAd {
}
