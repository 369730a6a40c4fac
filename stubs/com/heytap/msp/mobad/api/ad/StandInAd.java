/* Stand-in for OPPO's mobile ad SDK, not the SDK itself: only what OppoAdHelper calls. A game ships the real SDK. */
package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;

import java.util.function.BiConsumer;

/** What the stand-in's ads share: they answer on the main looper, after the call has returned. */
abstract class StandInAd {
    private boolean bIsDestroyed;

    /** Answers ready, or failed while the SDK is not initialised or the ad is destroyed. */
    void load(Runnable ready, BiConsumer<Integer, String> failed) {
        String error = bIsDestroyed ? "ad destroyed"
                : MobAdManager.getInstance().isInit() ? null : "SDK not initialised";
        answer(() -> {
            if (error == null) ready.run();
            else failed.accept(-1, error);
        });
    }

    void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void destroyAd() {
        bIsDestroyed = true;
    }
}
