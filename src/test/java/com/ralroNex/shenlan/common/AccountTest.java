/*
 * Robolectric tests that launch AppActivity and follow myHuaweiSdk and MyAntiAddiction through
 * sign-in, the player session, play-time limits, the floating buoy and the update check. Outcomes
 * are read back from log lines, shown dialogs, started intents and whether the activity is
 * finishing. The services keep static settings, which tests change and restoreTheServices puts
 * back after each test.
 */
package com.ralroNex.shenlan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.ixvalix.ldblapk.huawei.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/** Sign-in, player session, anti-addiction, buoy and update check, through AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The account present when the class loads; it is set back after each test, so a test that
     * clears it does not affect the rest.
     */
    private static final AuthHuaweiId ACCOUNT = HuaweiIdAuthManager.getAccount();

    @After
    public void restoreTheServices() {
        HuaweiIdAuthManager.setAccount(ACCOUNT);
        PlayersClientImpl.setPlayerExtraInfo(false, 0);
        AppUpdateClient.offerUpdate(null);
    }

    /**
     * Package-visible so PurchaseTest can reuse it; an empty prefix returns every message of the
     * tag, in order.
     */
    static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    /**
     * Counts alert dialogs that are still showing with the given title; dismissed ones are left
     * out.
     */
    private static long dialogsTitled(String title) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof AlertDialog && dialog.isShowing())
                .filter(dialog -> title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))).count();
    }

    /**
     * Builds a sign-in screen answer: JSON under HUAWEIID_SIGNIN_RESULT with the given statusCode
     * and the account player-2.
     */
    private static Intent signInAnswer(int statusCode) {
        return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT",
                "{\"statusCode\":" + statusCode + ",\"openId\":\"player-2\",\"displayName\":\"Second\"}");
    }

    @Test
    public void silentSignInBeginsASessionThatGameEndCloses() {
        Robolectric.setupActivity(AppActivity.class);
        // The session id follows the prefix in the begin line, and the end line must carry the
        // same id, so gameEnd closes the session that startup opened.
        List<String> begun = logs(PlayersClientImpl.TAG, "GAMEBEGIN p-player-1 ");
        assertEquals(1, begun.size());
        String transactionId = begun.get(0).substring("GAMEBEGIN p-player-1 ".length());
        myHuaweiSdk.getInstance().gameEnd();
        assertEquals(1, logs(PlayersClientImpl.TAG, "GAMEEND p-player-1 " + transactionId).size());
    }

    @Test
    public void failedSilentSignInOpensTheSignInScreenWhoseAnswerIsHandled() {
        // Without an account the silent sign-in fails, and the sign-in screen is started for a
        // result under request code 3000.
        HuaweiIdAuthManager.setAccount(null);
        AppActivity game = Robolectric.setupActivity(AppActivity.class);
        ShadowActivity.IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(3000, signIn.requestCode);

        // An answer without a sign-in result is only logged and shows no dialog.
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, logs("test", "SignIn result is empty").size());
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Status 0 signs in the answered account and begins its session.
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK, signInAnswer(0));
        assertEquals(1, logs(PlayersClientImpl.TAG, "GAMEBEGIN p-player-2 ").size());

        // Status 2002 shows a dialog that cannot be cancelled; its button signs in silently again,
        // so the account is restored first and the looper is idled to run the retry.
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK, signInAnswer(2002));
        AlertDialog reLogin = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请登录账号", shadowOf(reLogin).getMessage());
        assertFalse(shadowOf(reLogin).isCancelable());
        HuaweiIdAuthManager.setAccount(ACCOUNT);
        reLogin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logs(PlayersClientImpl.TAG, "GAMEBEGIN p-player-1 ").size());
    }

    @Test
    public void aMinorWhoPlayedAnHourTooLongIsShownTheWayOut() {
        // The test name reads (false, 61) as a minor who has played over an hour; the block dialog
        // cannot be cancelled, and its anti_close1 view dismisses it and finishes the game.
        PlayersClientImpl.setPlayerExtraInfo(false, 61);
        AppActivity game = Robolectric.setupActivity(AppActivity.class);
        AlertDialog blocked = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(blocked).isCancelable());
        blocked.findViewById(R.id.anti_close1).performClick();
        assertFalse(blocked.isShowing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void minorsPlayOnlyFridayToSundayBetweenEightAndNineWhateverTheFirstDayOfTheWeek() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The DAY_OF_WEEK constants name the same weekday whatever the locale's first day of the
        // week, so both locales expect the same result.
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        // 20:30 today lies inside the evening window, so only the day decides whether 60 minutes
        // are allowed.
        today.set(Calendar.HOUR_OF_DAY, 20);
        today.set(Calendar.MINUTE, 30);
        SystemClock.setCurrentTimeMillis(today.getTimeInMillis());
        int shown = 0;
        for (Locale mondayFirstThenSundayFirst : new Locale[] {Locale.GERMANY, Locale.US}) {
            Locale.setDefault(mondayFirstThenSundayFirst);
            MyAntiAddiction.getInstance().checkCurrent(60, activity);
            shown += weekend ? 0 : 1;
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        }
        // 61 minutes at 20:30 are refused on any day, and so are 0 minutes at 21:01; each adds one
        // dialog.
        MyAntiAddiction.getInstance().checkCurrent(61, activity);
        assertEquals(++shown, ShadowDialog.getShownDialogs().size());
        today.set(Calendar.HOUR_OF_DAY, 21);
        today.set(Calendar.MINUTE, 1);
        SystemClock.setCurrentTimeMillis(today.getTimeInMillis());
        MyAntiAddiction.getInstance().checkCurrent(0, activity);
        assertEquals(++shown, ShadowDialog.getShownDialogs().size());

        // The tips dialog's positive button finishes the activity once the posted work has run.
        MyAntiAddiction.getInstance().showTips(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void currentPlayerFailure7400SetsUpTheGameServiceRetryingListedCodes() {
        PlayersClientImpl.setPlayerExtraInfo(true, 0);
        Robolectric.setupActivity(AppActivity.class);
        // With player info (true, 0) and JosApps.failNextCalls(7400, 30), getCurrentPlayer runs
        // init again, shows the buoy once and begins a second session.
        JosApps.failNextCalls(7400, 30);
        myHuaweiSdk.getInstance().getCurrentPlayer();
        assertEquals(2, logs("JosApps", "init").size());
        assertEquals(1, logs(BuoyClient.TAG, "shown").size());
        assertEquals(2, logs(PlayersClientImpl.TAG, "GAMEBEGIN").size());
    }

    @Test
    public void buoyIsShownAndHidden() {
        AppActivity game = Robolectric.setupActivity(AppActivity.class);
        myHuaweiSdk.getInstance().showFloatWindowNewWay(game);
        myHuaweiSdk.getInstance().hideFloatWindowNewWay(game);
        // The buoy tag logs exactly shown and then hidden.
        assertEquals(List.of("shown", "hidden"), logs(BuoyClient.TAG, ""));
    }

    @Test
    public void anOfferedUpdateOpensTheUpdateDialog() {
        PlayersClientImpl.setPlayerExtraInfo(true, 0);
        Robolectric.setupActivity(AppActivity.class);
        // No update is offered at the first launch, so no Update dialog appears; a second launch
        // after offerUpdate shows one.
        assertEquals(0, dialogsTitled("Update"));
        AppUpdateClient.offerUpdate(new ApkUpgradeInfo());
        Robolectric.setupActivity(AppActivity.class);
        assertEquals(1, dialogsTitled("Update"));
    }
}
