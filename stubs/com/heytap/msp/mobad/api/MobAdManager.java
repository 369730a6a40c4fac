/* Stand-in for OPPO's mobile ad SDK, not the SDK itself: only what OppoAdHelper calls. A game ships the real SDK. */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    private boolean bIsInit;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /** Answers on the main looper, after this call returns: an empty app id is refused. */
    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            bIsInit = appId != null && !appId.isEmpty();
            if (bIsInit) listener.onSuccess();
            else listener.onFailed("empty app id");
        });
    }

    public void exit(Context context) {
        bIsInit = false;
    }

    /** The stand-in's own state, read by its ads: loads fail while this is false. */
    public boolean isInit() {
        return bIsInit;
    }
}
