/*
 * Drives OppoAdHelper with Robolectric as a game would, and checks three things: the lines
 * PlatformHandler hands to a listener, the views the helper adds to the content view, and the
 * messages logged under the OPPO_AD tag. The SDK posts its answers to the main looper, and the
 * helper posts its delayed work there too. So each test advances the looper before it checks, and
 * a check made earlier sees no answer. Helpers on a plain Activity report to this test object,
 * while the example Activity keeps its own lines in mResults.
 */
package com.tallavia.ccgamelibs.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.tallavia.ccgamelibs.OppoAdHelper;
import com.tallavia.ccgamelibs.PlatformHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Each job as a game starts it: the example Activity, or a helper on a plain Activity for other ids. */
@RunWith(RobolectricTestRunner.class)
public class OppoAdHelperTest implements PlatformHandler.Listener {

    /**
     * Only helpers made by startHelper fill this list. JUnit makes a new test object for each
     * test, so the list starts empty every time.
     */
    private final List<String> mReports = new ArrayList<>();

    @Override
    public void interstitialReady(boolean isReady) {
        mReports.add("interstitialReady: " + isReady);
    }

    @Override
    public void rewardReady(boolean isReady) {
        mReports.add("rewardReady: " + isReady);
    }

    @Override
    public void rewardHandle(boolean isSuccess) {
        mReports.add("rewardHandle: " + isSuccess);
    }

    /** Runs what is due within the helper's 1000 ms delay. */
    private static void idle() {
        // Work posted to the main looper waits until the looper is advanced, so without this no
        // SDK answer or delayed load would ever run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static long logged(String message) {
        // Counts exact matches only, so a test breaks if a message's wording or its tag changes.
        return ShadowLog.getLogsForTag("OPPO_AD").stream().filter(log -> log.msg.equals(message)).count();
    }

    private ExampleActivity startExample() {
        // setup() takes the Activity through create, start and resume, so the listener is set and
        // the helper made; idle() then lets init and the first loads answer.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        idle();
        return activity;
    }

    /** A helper with the given ids on a plain Activity, reporting to this test. */
    private Activity startHelper(String appId, boolean isLandScape, String interstitialId, String rewardId,
            String bannerId, String splashId) {
        // A plain Activity has no content view of its own, so every child of its content comes
        // from the helper. PlatformHandler's listener is static and still points at whatever an
        // earlier test set, so it is set again here. The helper itself is not kept; the tests read
        // only its effects.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformHandler.setListener(this);
        new OppoAdHelper(activity, appId, isLandScape, interstitialId, rewardId, bannerId, splashId);
        idle();
        return activity;
    }

    @Test
    public void startSetsUpEveryAdWithAnId() {
        ExampleActivity activity = startExample();

        // Child 0 is the example's button layout, so child 1 is the banner; it stays hidden until
        // setBannerVisible(true).
        View banner = content(activity).getChildAt(1);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Each ad first reports not ready, then ready once its load has answered, in the order
        // interstitial then reward both times.
        assertEquals("interstitialReady: false\nrewardReady: false\ninterstitialReady: true\nrewardReady: true\n",
                activity.mResults.getText().toString());
    }

    @Test
    public void startSkipsAnAdWhoseIdIsEmpty() {
        Activity activity = startHelper("app", false, "", "reward", "", "");

        // With empty banner and interstitial ids, no view is added and no interstitial line
        // appears.
        assertEquals(0, content(activity).getChildCount());
        assertEquals(List.of("rewardReady: false", "rewardReady: true"), mReports);
    }

    @Test
    public void startWithAnAppIdTheSdkRefusesStaysInert() {
        Activity activity = startHelper("", false, "interstitial", "reward", "banner", "splash");

        // With an empty app id, init fails, so no ad is made: no view appears and no line is
        // reported, not even a not-ready one.
        assertEquals(0, content(activity).getChildCount());
        assertEquals(List.of(), mReports);
    }

    @Test
    public void splashFollowsTheOrientation() {
        startExample();
        assertEquals(1, logged("PortraitSplashAd->onAdShow"));
        assertEquals(1, logged("PortraitSplashAd->onAdDismissed"));

        // Cleared so the counts below see only the second helper's splash, not the example's.
        ShadowLog.clear();
        startHelper("app", true, "", "", "", "splash");
        assertEquals(1, logged("LandSplashAd->onAdShow"));
        assertEquals(1, logged("LandSplashAd->onAdDismissed"));
        assertEquals(0, logged("PortraitSplashAd->onAdShow"));
    }

    @Test
    public void interstitialShowsWhenReadyAndLoadsWhenNot() {
        ExampleActivity activity = startExample();

        // Both clicks come before the looper runs. The first finds the ad ready and shows it; the
        // second finds it used and asks for a load. So one show and one load appear after idle().
        // The second load is due only once the helper's delay has passed.
        activity.mShowInterstitial.performClick();
        activity.mShowInterstitial.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("InterstitialAd->onAdShow"));
        assertEquals(1, logged("loadInterstitialAd"));

        idle();
        assertEquals(2, logged("loadInterstitialAd"));
        // Splitting with limit -1 keeps empty trailing pieces, so the piece count less one is the
        // match count; for example, "x T y T" gives three pieces, so two matches.
        assertEquals(3, activity.mResults.getText().toString().split("interstitialReady: true", -1).length - 1);
    }

    @Test
    public void rewardIsHandedOnWhenShownAndRefusedWhenNotReady() {
        ExampleActivity activity = startExample();

        activity.mShowReward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reward reaches the helper through the SDK listener after the show, so the true line
        // appears only once the looper has run.
        assertTrue(activity.mResults.getText().toString().endsWith("rewardHandle: true\n"));

        // No idle here: the show cleared readiness, so the refusal is reported during the click
        // itself.
        activity.mShowReward.performClick();
        assertTrue(activity.mResults.getText().toString().endsWith("rewardHandle: false\n"));
    }

    /** The stand-in always rewards, so a later viewing that earns nothing is ended through the SDK's listener. */
    @Test
    public void rewardOfAnEarlierViewingIsNotHandedOnAgain() throws Exception {
        ExampleActivity activity = startExample();
        activity.mShowReward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idle();

        // Reads private fields by name, mRewardAd in the helper and mListener in the reward ad, to
        // reach the listener the helper gave the SDK. Renaming either field makes getDeclaredField
        // throw NoSuchFieldException.
        Field ad = OppoAdHelper.class.getDeclaredField("mRewardAd");
        ad.setAccessible(true);
        Object rewardAd = ad.get(activity.mAdHelper);
        Field listener = rewardAd.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((IRewardVideoAdListener) listener.get(rewardAd)).onLandingPageClose();
        assertTrue(activity.mResults.getText().toString().endsWith("rewardHandle: false\n"));
    }

    @Test
    public void bannerTurnsVisibleAndInvisible() {
        ExampleActivity activity = startExample();
        View banner = content(activity).getChildAt(1);

        activity.mBannerOn.performClick();
        assertEquals(View.VISIBLE, banner.getVisibility());
        activity.mBannerOff.performClick();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void releaseDestroysTheAdsAndExitsTheSdk() {
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        idle();
        ExampleActivity activity = controller.get();
        View banner = content(activity).getChildAt(1);
        String results = activity.mResults.getText().toString();

        controller.pause().stop().destroy();
        // Destroying the Activity runs release through onDestroy, which takes the banner out of
        // its parent and clears the SDK's init state.
        assertNull(banner.getParent());
        assertFalse(MobAdManager.getInstance().isInit());

        // After release, a load gets a failed answer from the SDK, and no line is added.
        activity.mAdHelper.loadInterstitialAd();
        idle();
        assertEquals(results, activity.mResults.getText().toString());
    }
}
