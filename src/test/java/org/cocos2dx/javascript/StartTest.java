/*
 * Checks the launch chain under Robolectric, with every delay run on the shared main looper's
 * clock. The notice activity must start the splash and finish itself after about four seconds. The
 * splash, built from that intent and given window focus, must start the game exactly once within
 * ten seconds. The game's content view must then hold three children, the last a hidden layout
 * whose first child is a banner.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.banner.BannerView;
import com.ralroNex.shenlan.adsManager.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The app's start, as a person meets it: health notice, splash ad, game screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsThroughTheSplashIntoTheGame() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        SlJkggActivity notice = Robolectric.setupActivity(SlJkggActivity.class);
        // 3900 ms then 200 more brackets the notice's delay: nothing has started at 3.9 s, and the
        // splash has started by 4.1 s.
        looper.idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(notice).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(200));
        Intent toSplash = shadowOf(notice).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(notice.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().windowFocusChanged(true).get();
        looper.idleFor(Duration.ofSeconds(10));
        Intent toGame = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), toGame.getComponent().getClassName());
        // A second pending start would mean the splash opened the game twice.
        assertNull(shadowOf(splash).getNextStartedActivity());

        AppActivity game = Robolectric.buildActivity(AppActivity.class, toGame).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertEquals(3, content.getChildCount());
        ViewGroup bannerLayout = (ViewGroup) content.getChildAt(2);
        assertTrue(bannerLayout.getChildAt(0) instanceof BannerView);
        assertEquals(View.GONE, bannerLayout.getVisibility());
    }
}
