package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad, the one its listeners are told about. */
public interface MaxAd {
}
