/*
 * Stand-in for the AppLovin MAX SDK (ad service, not part of this build).
 */
package com.applovin.mediation;

/**
 * The reward of a watched rewarded ad.
 */
public class MaxReward {
    private final int amount;

    public MaxReward(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "MaxReward{" + amount + "}";
    }
}
