/* Stand-in for the HMS game service's player calls. By default the player is not an adult and
 * has played 0 minutes; only a test's own call sets other values. */
package com.huawei.hms.jos.games.player;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.UUID;

public class PlayersClientImpl {
    public static final String TAG = "JosPlayers";
    private static boolean adult = false;
    private static int playedMinutes = 0;
    private final AuthHuaweiId account;

    public PlayersClientImpl(AuthHuaweiId account) {
        this.account = account;
    }

    public static void setPlayerExtraInfo(boolean isAdult, int minutes) {
        adult = isAdult;
        playedMinutes = minutes;
    }

    public Task<Player> getCurrentPlayer() {
        return JosApps.answer(new Player(account));
    }

    public Task<Player> getGamePlayer() {
        return JosApps.answer(new Player(account));
    }

    public void setGameTrialProcess(GameTrialProcess process) {
        Log.i(TAG, "trial process set");
    }

    /** GAMEBEGIN opens a session with a new transactionId; other events name the session in the sign. */
    public Task<String> submitPlayerEvent(String playerId, String sign, String eventType) {
        String transactionId = "GAMEBEGIN".equals(eventType) ? UUID.randomUUID().toString() : sign;
        Log.i(TAG, eventType + " " + playerId + " " + transactionId);
        return JosApps.answer("{\"transactionId\":\"" + transactionId + "\"}");
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        return JosApps.answer(new PlayerExtraInfo(new Player(account).getPlayerId(), adult, playedMinutes));
    }
}
