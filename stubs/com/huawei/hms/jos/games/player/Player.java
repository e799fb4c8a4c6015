/* Stand-in for the HMS game service: the player of a signed-in account. */
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Level is fixed at 1 and the sign is a local hash, where HMS returns server-issued values.
 */
public class Player {
    private final AuthHuaweiId account;
    private final String signTs = String.valueOf(System.currentTimeMillis());

    public Player(AuthHuaweiId account) {
        this.account = account;
    }

    public String getPlayerId() {
        return "p-" + account.getOpenId();
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return Integer.toHexString((getPlayerId() + signTs).hashCode());
    }

    public String getAccessToken() {
        return "token-" + account.getOpenId();
    }

    public String getUnionId() {
        return "u-" + account.getOpenId();
    }

    public String getOpenId() {
        return account.getOpenId();
    }
}
