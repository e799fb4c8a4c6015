package com.ralroNex.shenlan.callback;

/**
 * Hands a delivered purchase to the game, by the developer payload it was bought with.
 */
public interface mySdkCallback {
    void onPaySuccess(String developerPayload);
}
