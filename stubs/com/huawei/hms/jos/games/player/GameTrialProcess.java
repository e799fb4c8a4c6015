/* Stand-in for the HMS game service: told about the real-name check and the end of a trial. */
package com.huawei.hms.jos.games.player;

public interface GameTrialProcess {
    void onCheckRealNameResult(boolean hasRealName);

    void onTrialTimeout();
}
