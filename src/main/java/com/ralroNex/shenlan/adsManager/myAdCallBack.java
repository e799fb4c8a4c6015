package com.ralroNex.shenlan.adsManager;

/**
 * Hands ad results to the game, e.g. 1 when a reward ad has earned its reward.
 */
public interface myAdCallBack {
    void onResult(int code);
}
