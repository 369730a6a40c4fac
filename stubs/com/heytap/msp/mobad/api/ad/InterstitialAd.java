/* Stand-in for OPPO's mobile ad SDK, not the SDK itself: only what OppoAdHelper calls. A game ships the real SDK. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends StandInAd {
    private IInterstitialAdListener mListener;

    public InterstitialAd(Activity activity, String posId) {
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        load(mListener::onAdReady, mListener::onAdFailed);
    }

    /** Shows the ad, which the player then closes. */
    public void showAd() {
        answer(() -> {
            mListener.onAdShow();
            mListener.onAdClose();
        });
    }
}
