/*
 * Robolectric tests of the splash screen and of adsManager inside AppActivity. They start
 * activities, press views and advance the main looper's clock, then count log lines, toasts,
 * started intents and overlay children. Shown ads appear under HwAds.TAG and script calls under
 * the bridge's tag.
 */
package com.ralroNex.shenlan.adsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.RewardAd;
import com.ixvalix.ldblapk.huawei.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Counts the log lines under tag whose message contains message, so the same event happening
     * twice counts as 2.
     */
    private static long count(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(message)).count();
    }

    /**
     * Moves the main looper's clock ahead, running every task posted for up to that many seconds
     * from now.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String nextStarted(SplashActivity splash) {
        // getNextStartedActivity takes the intent off the queue, so a second call returns null
        // unless another start followed; this is how the tests check for exactly one jump.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashJumpsIntoTheGameOnceAfterLoadFailureOrDismissal() {
        // With the load failing, the jump to AppActivity is already queued when setup returns; 11
        // idle seconds then bring no second, delayed jump.
        HwAds.failNextLoad(3);
        SplashActivity failed = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(AppActivity.class.getName(), nextStarted(failed));
        idle(11);
        assertNull(nextStarted(failed));

        SplashActivity shown = Robolectric.setupActivity(SplashActivity.class);
        View splashView = shown.findViewById(R.id.splash_ad_view);
        // Two clicks on the shown ad still start the game only once.
        splashView.performClick();
        splashView.performClick();
        assertEquals(AppActivity.class.getName(), nextStarted(shown));
        assertNull(nextStarted(shown));
    }

    @Test
    public void splashDoesNotJumpWhileStoppedOrUnfocusedAndJumpsOnRestart() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // With the ad loaded and showing, 11 seconds pass without a jump.
        idle(11);
        assertNull(nextStarted(controller.get()));
        // Once the activity is stopped, a click on the ad does not jump; the jump waits for
        // restart, and the pause is logged once.
        controller.pause().stop();
        controller.get().findViewById(R.id.splash_ad_view).performClick();
        assertNull(nextStarted(controller.get()));
        controller.restart();
        assertEquals(AppActivity.class.getName(), nextStarted(controller.get()));
        assertEquals(1, count(HwAds.TAG, "splash paused"));
    }

    @Test
    public void bannerStartsHiddenAndShowAndHideSwitchIt() {
        AppActivity game = Robolectric.setupActivity(AppActivity.class);
        // The banner's layout is the content view's third child, after the overlay at index 1.
        View bannerLayout = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(2);
        assertEquals(View.GONE, bannerLayout.getVisibility());
        adsManager.getInstance().showBanner();
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());
        adsManager.getInstance().hideBanner();
        assertEquals(View.GONE, bannerLayout.getVisibility());
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        Robolectric.setupActivity(AppActivity.class);
        adsManager.getInstance().loadInterstitialAd();
        assertEquals(1, count(HwAds.TAG, "interstitial shown: interstitial-ad-slot"));
    }

    @Test
    public void rewardAdRewardsTheGameOnceAndReloads() {
        Robolectric.setupActivity(AppActivity.class);
        adsManager ads = adsManager.getInstance();
        ads.rewardAdShow();
        // The second call shows nothing new: two calls give one show log.
        ads.rewardAdShow();
        assertEquals(1, count(HwAds.TAG, "reward ad shown"));
        // Idling one second lets the reward reach the game once as onResult(1), and one load of
        // reward-ad-slot is logged as failed 3.
        HwAds.failNextLoad(3);
        idle(1);
        assertEquals(1, count(Cocos2dxJavascriptJavaBridge.TAG, "adsManager.onResult(1)"));
        assertEquals(1, count(HwAds.TAG, "load reward-ad-slot: failed 3"));

        // With no ad ready, showing gives the toast and no new show log; by now two successful
        // loads of the slot have been logged.
        ads.rewardAdShow();
        assertEquals("No Ads!Try again later!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(HwAds.TAG, "reward ad shown"));
        assertEquals(2, count(HwAds.TAG, "load reward-ad-slot: loaded"));
    }

    @Test
    public void rewardAdThatFailedToShowCanBeShownAgain() {
        Robolectric.setupActivity(AppActivity.class);
        // The first show fails, yet the second call still shows the ad and its reward reaches the
        // game once.
        RewardAd.failNextShow(1);
        adsManager.getInstance().rewardAdShow();
        adsManager.getInstance().rewardAdShow();
        idle(1);
        assertEquals(1, count(Cocos2dxJavascriptJavaBridge.TAG, "adsManager.onResult(1)"));
    }

    @Test
    public void nativeAdOfEachKindTakesTheBannersPlaceUntilClosedOrDisliked() throws Exception {
        AppActivity game = Robolectric.setupActivity(AppActivity.class);
        ViewGroup content = game.findViewById(android.R.id.content);
        ViewGroup overlay = (ViewGroup) content.getChildAt(1);
        View bannerLayout = content.getChildAt(2);
        adsManager ads = adsManager.getInstance();
        // Each pair is a creative type and the layout id expected for it; 6 and 106 share the
        // app-download layout.
        int[][] kinds = {{2, R.id.native_image_only}, {3, R.id.native_medium}, {6, R.id.native_app_download},
                {7, R.id.native_small_image}, {8, R.id.native_three_images}, {106, R.id.native_app_download}};
        for (int[] kind : kinds) {
            ads.showBanner();
            NativeAdLoader.setCreativeType(kind[0]);
            ads.loadNative();
            // Exactly one overlay child after each load means a new native ad replaces the
            // previous one, and the banner stays hidden while it is shown.
            assertEquals(1, overlay.getChildCount());
            assertEquals(kind[1], overlay.getChildAt(0).getId());
            assertEquals(View.GONE, bannerLayout.getVisibility());
        }
        // Closing restores the banner, and so does disliking; for the dislike, the loaded ad is
        // read from the private field globalNativeAd.
        overlay.findViewById(R.id.closebtn1).performClick();
        assertEquals(0, overlay.getChildCount());
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());

        ads.loadNative();
        Field loaded = adsManager.class.getDeclaredField("globalNativeAd");
        loaded.setAccessible(true);
        ((NativeAd) loaded.get(ads)).dislikeAd();
        assertEquals(0, overlay.getChildCount());
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());

        // Type 5 is in no pair above; loading it adds nothing and leaves the banner visible.
        NativeAdLoader.setCreativeType(5);
        ads.loadNative();
        assertEquals(0, overlay.getChildCount());
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());
        // The setting is static, so it is put back to type 2 for the tests that follow.
        NativeAdLoader.setCreativeType(2);
    }
}
