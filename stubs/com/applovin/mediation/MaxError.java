package com.applovin.mediation;

/** Stand-in for AppLovin MAX's error, handed to the failure callbacks. */
public interface MaxError {
}
