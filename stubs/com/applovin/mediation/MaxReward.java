// Stand-in for the AppLovin MAX SDK, whose ads come only from its servers, out of reach here.
package com.applovin.mediation;

public interface MaxReward {
}
