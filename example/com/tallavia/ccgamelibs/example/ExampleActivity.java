/*
 * Builds a one-column screen of four buttons above a text view. It registers itself with
 * PlatformHandler and only then makes the OppoAdHelper, so even the helper's first readiness
 * reports reach the text view. Each button starts one helper job, and onDestroy releases the
 * helper.
 */
package com.tallavia.ccgamelibs.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.ccgamelibs.OppoAdHelper;
import com.tallavia.ccgamelibs.PlatformHandler;

/**
 * Example: the part a game plays. It creates OppoAdHelper on the UI thread, shows each result
 * that PlatformHandler hands on as a line, and calls the helper's public jobs from plain buttons.
 */
public class ExampleActivity extends Activity implements PlatformHandler.Listener {

    OppoAdHelper mAdHelper;
    TextView mResults;
    Button mShowInterstitial;
    Button mShowReward;
    Button mBannerOn;
    Button mBannerOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The lambdas read mAdHelper only when clicked, so the field still being null here is
        // fine: it is set before onCreate returns, and no click can come before that.
        mShowInterstitial = addButton(layout, "Show interstitial", v -> mAdHelper.showInterstitialAd());
        mShowReward = addButton(layout, "Show reward video", v -> mAdHelper.showRewardAd());
        mBannerOn = addButton(layout, "Banner on", v -> mAdHelper.setBannerVisible(true));
        mBannerOff = addButton(layout, "Banner off", v -> mAdHelper.setBannerVisible(false));
        mResults = new TextView(this);
        layout.addView(mResults);
        // The layout goes into the content view before the helper is made, so the helper's banner
        // becomes the content's second child, which the tests rely on.
        setContentView(layout);

        // PlatformHandler drops reports while no listener is set, so the listener is set before
        // the helper can report anything.
        PlatformHandler.setListener(this);
        // The false is the landscape flag, so the portrait splash is used.
        mAdHelper = new OppoAdHelper(this, "example-app-id", false,
                "example-interstitial", "example-reward", "example-banner", "example-splash");
    }

    private Button addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
        return button;
    }

    @Override
    protected void onDestroy() {
        // Release destroys the ads, which takes the banner out of the content view, and exits the
        // SDK.
        mAdHelper.release();
        super.onDestroy();
    }

    @Override
    public void interstitialReady(boolean isReady) {
        mResults.append("interstitialReady: " + isReady + "\n");
    }

    @Override
    public void rewardReady(boolean isReady) {
        mResults.append("rewardReady: " + isReady + "\n");
    }

    @Override
    public void rewardHandle(boolean isSuccess) {
        mResults.append("rewardHandle: " + isSuccess + "\n");
    }
}
