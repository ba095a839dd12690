// Stand-in for Google Mobile Ads' reward item (short name reward.a): the reward for watching a video to its end.
package com.google.android.gms.ads.reward;

/**
 * It carries no type or amount.
 */
public final class a {
}
