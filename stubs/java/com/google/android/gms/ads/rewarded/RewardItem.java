// Stand-in for the Google Mobile Ads SDK (AdMob): the reward a rewarded ad gives; the app reads nothing of it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
