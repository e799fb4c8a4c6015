/* Stand-in for the HMS ads kit: the reward that a watched reward ad earns. */
package com.huawei.hms.ads.reward;

public class Reward {
}
