/* Stand-in for OPPO's mobile ad SDK, not the SDK itself: only what OppoAdHelper calls. A game ships the real SDK. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends StandInAd {
    private final IRewardVideoAdListener mListener;
    private boolean bIsReady;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        load(() -> {
            bIsReady = true;
            mListener.onAdSuccess();
        }, mListener::onAdFailed);
    }

    public boolean isReady() {
        return bIsReady;
    }

    /** The video plays to its end, earns the reward, and its landing page opens and closes. */
    public void showAd() {
        bIsReady = false;
        answer(() -> {
            mListener.onVideoPlayStart();
            mListener.onVideoPlayComplete();
            mListener.onReward();
            mListener.onLandingPageOpen();
            mListener.onLandingPageClose();
        });
    }
}
