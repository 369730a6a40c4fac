/* Stand-in for OPPO's mobile ad SDK, not the SDK itself: only what OppoAdHelper calls. A game ships the real SDK. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * Ignores posId and always shows the same grey "Ad" text view, whereas the real SDK loads a banner
 * for that position id.
 */
public class BannerAd extends StandInAd {
    private final TextView mAdView;
    private IBannerAdListener mListener;

    public BannerAd(Activity activity, String posId) {
        mAdView = new TextView(activity);
        mAdView.setText("Ad");
        mAdView.setTextColor(Color.WHITE);
        mAdView.setBackgroundColor(Color.DKGRAY);
        mAdView.setGravity(Gravity.CENTER);
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public View getAdView() {
        return mAdView;
    }

    public void loadAd() {
        load(mListener::onAdReady, mListener::onAdFailed);
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (mAdView.getParent() instanceof ViewGroup) ((ViewGroup) mAdView.getParent()).removeView(mAdView);
    }
}
