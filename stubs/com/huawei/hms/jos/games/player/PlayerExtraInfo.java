/* Stand-in for the HMS game service: what the server knows of a player's age and play time. */
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final String playerId;
    private final boolean adult;
    private final int playerDuration;

    public PlayerExtraInfo(String playerId, boolean adult, int playerDuration) {
        this.playerId = playerId;
        this.adult = adult;
        this.playerDuration = playerDuration;
    }

    public boolean getIsRealName() {
        return true;
    }

    public boolean getIsAdult() {
        return adult;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getPlayerDuration() {
        return playerDuration;
    }
}
