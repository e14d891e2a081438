// Stand-in for the MoPub SDK: the reward of a rewarded ad; the app reads nothing of it.
package com.mopub.common;

public class MoPubReward {
}
