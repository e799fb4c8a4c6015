/* Stand-in for the HMS game service: told when the game has to end for anti-addiction. */
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
