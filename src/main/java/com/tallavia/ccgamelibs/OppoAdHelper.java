/*
 * Wraps the mobile ad SDK for a game: the constructor starts the SDK, and its success callback
 * queues a message that, one second later, creates the banner and splash ads and starts
 * interstitial and reward loads, each only when its id is not empty. The public load and show
 * methods check bIsInit and move SDK work onto the UI thread with runOnUiThread. Readiness and
 * reward outcomes go out through static PlatformHandler calls. A Handler replays loads one second
 * after an interstitial closes or a reward landing page closes. release() clears bIsInit, which
 * ends all of this.
 */
package com.tallavia.ccgamelibs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class OppoAdHelper {

    /**
     * Message codes for mHandler; sendMsg posts them and the Handler callback dispatches them to
     * the matching method.
     */
    private final int TYPE_LOAD_INTERSTITIAL_AD = 1;
    private final int TYPE_LOAD_REWARD_AD = 2;
    private final int TYPE_INIT_ADS = 3;
    private final String LOG_TAG = "OPPO_AD";

    private Activity mActivity;
    private Handler mHandler;
    private String mAppId;
    /**
     * Unboxed in initAds to choose LandSplashAd (true) or SplashAd (false).
     */
    private Boolean bIsLandScape;
    /**
     * Becomes true only in the SDK init success callback. Every load method checks it, so nothing
     * loads before init succeeds or after release.
     */
    private Boolean bIsInit = false;
    private String mInterstitialAdId;
    private String mRewardAdId;
    private String mBannerAdId;
    private String mSplashAdId;

    private SplashAd mPortraitSplashAd;
    private LandSplashAd mLandSplashAd;
    private InterstitialAd mInterstitialAd;
    private BannerAd mBannerAd;
    private RewardVideoAd mRewardAd;

    /**
     * The banner's view as returned by the SDK, added over the Activity's content. It stays null
     * if getAdView returned null, and setBannerVisible then does nothing.
     */
    private View mBannerView;
    /**
     * Set by onReward and read in onLandingPageClose; loadReward clears it before each load.
     */
    private boolean bIsRewardSuccess;
    /**
     * True only between the interstitial's onAdReady and the next showAd; showInterstitialAd tests
     * it before showing.
     */
    private boolean bIsInterstitialAdReady;

    /**
     * An empty id turns off that kind of ad, because initAds skips it. SDK init starts here, so
     * ads exist only after its asynchronous success.
     */
    public OppoAdHelper(Activity activity, String appId, Boolean bIsLandScape, String interstitialAdId, String rewardAdId, String bannerAdId, String splashAdId) {
        mActivity = activity;
        mAppId = appId;
        this.bIsLandScape = bIsLandScape;
        mInterstitialAdId = interstitialAdId;
        mRewardAdId = rewardAdId;
        mBannerAdId = bannerAdId;
        mSplashAdId = splashAdId;

        // Looper.myLooper() is the looper of the constructing thread, so construction must happen
        // on a thread that has one, such as the UI thread. Queued loads run on that thread.
        mHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case TYPE_LOAD_INTERSTITIAL_AD:
                        loadInterstitialAd();
                        break;

                    case TYPE_LOAD_REWARD_AD:
                        loadRewardAd();
                        break;

                    case TYPE_INIT_ADS:
                        initAds();
                        break;
                }

                // Returning true marks every message as handled, including codes the switch does
                // not match.
                return true;
            }
        });

        // 初始化广告 SDK
        InitParams initParams = new InitParams.Builder().setDebug(false). build();

        // On success the ads are not built inside the callback: sendMsg schedules TYPE_INIT_ADS
        // 1000 ms later. On failure bIsInit stays false, so each load and show method that checks
        // it returns early.
        MobAdManager.getInstance().init(mActivity, mAppId, initParams, new IInitListener() {
            @Override
            public void onSuccess() {
                bIsInit = true;
                sendMsg(TYPE_INIT_ADS);
            }

            //初始化失败
            @Override
            public void onFailed(String msg) {
                bIsInit = false;
            }
        });
    }

    /**
     * Drops the queued loads, destroys every ad that was created, then exits the SDK. Afterwards
     * every load and show path returns early. Does nothing if there is no Activity.
     */
    public void release() {
        if (mActivity == null) return;

        // A null token removes every pending message of any code, so a queued init or reload
        // cannot run after release.
        mHandler.removeCallbacksAndMessages(null);
        bIsInit = false;

        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }

        if (mPortraitSplashAd != null) {
            mPortraitSplashAd.destroyAd();
            mPortraitSplashAd = null;
        }

        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
            mLandSplashAd = null;
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
            mInterstitialAd = null;
        }

        if (mRewardAd != null) {
            mRewardAd.destroyAd();
            mRewardAd = null;
        }

        MobAdManager.getInstance().exit(mActivity);
    }

    /**
     * Every message goes out with a 1000 ms delay. For example, after an interstitial closes, the
     * reload starts about one second later.
     */
    private void sendMsg(int type) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = type;
            mHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Runs once, from the init message, in this order: banner, one splash ad chosen by
     * orientation, interstitial load, reward load. For example, with bIsLandScape true and all ids
     * set, a BannerAd, a LandSplashAd, an InterstitialAd and a RewardVideoAd are created.
     */
    private void initAds() {
        if (!mBannerAdId.isEmpty())
            initBannerAd();

        if (!mSplashAdId.isEmpty()) {
            if (bIsLandScape) {
                initLandSplashAd();
            } else {
                initPortraitSplashAd();
            }
        }

        if (!mInterstitialAdId.isEmpty())
            loadInterstitial();

        if (!mRewardAdId.isEmpty())
            loadReward();
    }

    /**
     * Destroys any earlier portrait splash ad first, so at most one exists. If the constructor
     * throws, the exception is logged and mPortraitSplashAd stays null.
     */
    private void initPortraitSplashAd() {
        if (!bIsInit || mActivity == null) return;

        if (mPortraitSplashAd != null) {
            mPortraitSplashAd.destroyAd();
            mPortraitSplashAd = null;
        }

        try {
            /**
             * 开屏广告参数
             */
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(3 * 1000).setTitle("数字大合成").setDesc("轻松减压，快乐游戏")
                    .build();

            // Dismissal and both failure callbacks tear the splash down through removeSplashAd;
            // show and click callbacks only log.
            mPortraitSplashAd = new SplashAd(mActivity, mSplashAdId, new ISplashAdListener() {
                //广告点击
                @Override
                public void onAdClick() {
                    Log.e(LOG_TAG, "PortraitSplashAd->onAdClick");
                }

                /**
                 * 广告被关闭
                 **/
                @Override
                public void onAdDismissed() {
                    Log.e(LOG_TAG, "PortraitSplashAd->onAdDismissed");
                    removeSplashAd();
                }

                /**
                 * 广告请求失败
                 * @param s, 失败原因
                 **/
                @Override
                public void onAdFailed(String s) {
                    Log.e(LOG_TAG, "PortraitSplashAd->onAdFailed:" + s);
                    removeSplashAd();
                }

                //请求失败
                @Override
                public void onAdFailed(int code, String msg) {
                    Log.e(LOG_TAG, "PortraitSplashAd->onAdFailed:" + code + ":" + msg);
                    removeSplashAd();
                }

                /**
                 * 广告展示回调
                 **/
                @Override
                public void onAdShow(String s) {
                    Log.e(LOG_TAG, "PortraitSplashAd->onAdShow:" + s);
                }

                /**
                 * 广告展示回调
                 **/
                @Override
                public void onAdShow() {
                    Log.e(LOG_TAG, "PortraitSplashAd->onAdShow");
                }
            }, splashAdParams);
        } catch (Exception e) {
            Log.e(LOG_TAG, "PortraitSplashAd->exception:" + e.toString());
        }
    }

    /**
     * Same flow as the portrait version, but with LandSplashAd; initAds creates only one of the
     * two.
     */
    private void initLandSplashAd() {
        if (!bIsInit || mActivity == null) return;

        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
            mLandSplashAd = null;
        }

        try {
            /**
             * 开屏广告参数
             */
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(3 * 1000).setTitle("数字大合成").setDesc("轻松减压，快乐游戏")
                    .build();

            mLandSplashAd = new LandSplashAd(mActivity, mSplashAdId, new ISplashAdListener() {
                //广告点击
                @Override
                public void onAdClick() {
                    Log.e(LOG_TAG, "LandSplashAd->onAdClick");
                }

                /**
                 * 广告被关闭
                 **/
                @Override
                public void onAdDismissed() {
                    Log.e(LOG_TAG, "LandSplashAd->onAdDismissed");
                    removeSplashAd();
                }

                /**
                 * 广告请求失败
                 * @param s, 失败原因
                 **/
                @Override
                public void onAdFailed(String s) {
                    Log.e(LOG_TAG, "LandSplashAd->onAdFailed:" + s);
                    removeSplashAd();
                }

                //请求失败
                @Override
                public void onAdFailed(int code, String msg) {
                    Log.e(LOG_TAG, "LandSplashAd->onAdFailed:" + code + ":" + msg);
                    removeSplashAd();
                }

                /**
                 * 广告展示回调
                 **/
                @Override
                public void onAdShow(String s) {
                    Log.e(LOG_TAG, "LandSplashAd->onAdShow:" + s);
                }

                /**
                 * 广告展示回调
                 **/
                @Override
                public void onAdShow() {
                    Log.e(LOG_TAG, "LandSplashAd->onAdShow");
                }
            }, splashAdParams);
        } catch (Exception e) {
            Log.e(LOG_TAG, "LandSplashAd->exception:" + e.toString());
        }
    }

    /**
     * Destroys and nulls both splash fields no matter which listener called it, so release later
     * finds nothing to destroy again.
     */
    private void removeSplashAd() {
        if (mPortraitSplashAd != null) {
            mPortraitSplashAd.destroyAd();
            mPortraitSplashAd = null;
        }

        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
            mLandSplashAd = null;
        }
    }

    /**
     * Replaces any earlier BannerAd instance. The listener only logs, so load failures are not
     * retried.
     */
    private void initBannerAd() {
        if (!bIsInit || mActivity == null) return;

        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }

        mBannerAd = new BannerAd(mActivity, mBannerAdId);
        mBannerAd.setAdListener(new IBannerAdListener() {
            /**
             * 广告准备好回调接口
             **/
            @Override
            public void onAdReady() {
                Log.e(LOG_TAG, "BannerAd->onAdReady");
            }

            /**
             * banner 广告关闭回调
             **/
            @Override
            public void onAdClose() {
                Log.e(LOG_TAG, "BannerAd->onAdClose");
            }

            /**
             * 广告点击回调
             **/
            @Override
            public void onAdClick() {
                Log.e(LOG_TAG, "BannerAd->onAdClick");
            }

            /**
             * 广告展示回调
             **/
            @Override
            public void onAdShow() {
                Log.e(LOG_TAG, "BannerAd->onAdShow");
            }

            /**
             * 广告加载失败
             * @param msg, 失败原因
             **/
            @Override
            public void onAdFailed(String msg) {
                Log.e(LOG_TAG, "BannerAd->onAdFailed:" + msg);
            }

            /**
             * 广告加载失败
             * @param code,  error code
             * @param msg,   失败原因
             **/
            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(LOG_TAG, "BannerAd->onAdFailed:" + code + ":" + msg);
            }
        });

        // 获取banner广告view，先隐藏再加载
        mBannerView = mBannerAd.getAdView();
        // The view is attached as an overlay centered at the bottom, one pixel above the edge. It
        // is made INVISIBLE, which keeps its layout space, before loadAd. It appears only once
        // setBannerVisible(true) is called.
        if (mBannerView != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //此处将Banner广告底部与屏幕底部平齐
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            lp.bottomMargin = 1;
            mActivity.addContentView(mBannerView, lp);
            mBannerView.setVisibility(View.INVISIBLE);
            mBannerAd.loadAd();
        }
    }

    /**
     * The InterstitialAd is created once, and "not ready" is reported only at that creation. Later
     * calls reuse it and just call loadAd again.
     */
    private void loadInterstitial() {
        if (!bIsInit || mActivity == null) return;

        if (mInterstitialAd == null) {
            bIsInterstitialAdReady = false;
            PlatformHandler.interstitialReady(bIsInterstitialAdReady);

            mInterstitialAd = new InterstitialAd(mActivity, mInterstitialAdId);
            mInterstitialAd.setAdListener(new IInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    Log.e(LOG_TAG, "InterstitialAd->onAdReady");

                    // The flag and the report are the only way showInterstitialAd learns the ad
                    // can be shown.
                    bIsInterstitialAdReady = true;
                    PlatformHandler.interstitialReady(bIsInterstitialAdReady);
                }

                @Override
                public void onAdClick() {
                    Log.e(LOG_TAG, "InterstitialAd->onAdClick");
                }

                @Override
                public void onAdShow() {
                    Log.e(LOG_TAG, "InterstitialAd->onAdShow");
                }

                // Failures only log, with no retry. The ready flag stays false, so the next
                // showInterstitialAd call asks for a load again.
                @Override
                public void onAdFailed(String msg) {
                    Log.e(LOG_TAG, "InterstitialAd->onAdFailed");
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    Log.e(LOG_TAG, "InterstitialAd->onAdFailed:" + code + ":" + msg);
                }

                // Closing schedules a reload through mHandler: loadInterstitialAd, then the UI
                // thread, then loadInterstitial on the same instance.
                @Override
                public void onAdClose() {
                    Log.e(LOG_TAG, "InterstitialAd->onAdClose");
                    sendMsg(TYPE_LOAD_INTERSTITIAL_AD);
                }
            });
        }

        mInterstitialAd.loadAd();
    }

    private void loadReward() {
        if (!bIsInit || mActivity == null) return;

        // The reward ad instance is created once, and the not-ready report happens only on that
        // first creation. The reward flag is cleared for every load, so each viewing reports its
        // own result.
        bIsRewardSuccess = false;

        // Like the interstitial, "not ready" is reported only when the instance is first created.
        if (mRewardAd == null) {
            PlatformHandler.rewardReady(false);

            mRewardAd = new RewardVideoAd(mActivity, mRewardAdId, new IRewardVideoAdListener() {
                // 拉取到广告,可以展示
                @Override
                public void onAdSuccess() {
                    Log.e(LOG_TAG, "RewardVideoAd->onAdSuccess");

                    // This listener never reports rewardReady(false) on failure. After a failed
                    // fetch, showRewardAd still relies on isReady().
                    PlatformHandler.rewardReady(true);
                }

                // 广告拉取失败
                @Override
                public void onAdFailed(String msg) {
                    Log.e(LOG_TAG, "RewardVideoAd->onAdFailed:" + msg);
                }

                // 广告拉取失败
                @Override
                public void onAdFailed(int code, String msg) {
                    Log.e(LOG_TAG, "RewardVideoAd->onAdFailed:" + code + ":" + msg);
                }

                // 广告被点击
                @Override
                public void onAdClick(long expoTime) {
                    Log.e(LOG_TAG, "RewardVideoAd->onAdClick:" + expoTime);
                }

                // 视频开始播放
                @Override
                public void onVideoPlayStart() {
                    Log.e(LOG_TAG, "RewardVideoAd->onVideoPlayStart");
                }

                // 视频播放完成
                @Override
                public void onVideoPlayComplete() {
                    Log.e(LOG_TAG, "RewardVideoAd->onVideoPlayComplete");
                }

                // 视频播放错误
                @Override
                public void onVideoPlayError(String msg) {
                    Log.e(LOG_TAG, "RewardVideoAd->onVideoPlayError:" + msg);
                }

                //视频被关闭
                @Override
                public void onVideoPlayClose(long playTime) {
                    Log.e(LOG_TAG, "RewardVideoAd->onVideoPlayClose:" + playTime);
                }

                /**
                 * 视频落地页打开
                 */
                @Override
                public void onLandingPageOpen() {
                    Log.e(LOG_TAG, "RewardVideoAd->onLandingPageOpen");
                }

                /**
                 * 视频落地页关闭，重新加载并回报奖励结果
                 */
                @Override
                public void onLandingPageClose() {
                    Log.e(LOG_TAG, "RewardVideoAd->onLandingPageClose");

                    sendMsg(TYPE_LOAD_REWARD_AD);

                    PlatformHandler.rewardHandle(bIsRewardSuccess);
                }

                /**
                 * 获得奖励
                 */
                @Override
                public void onReward(Object... objects) {
                    Log.e(LOG_TAG, "RewardVideoAd->onReward");

                    bIsRewardSuccess = true;
                }
            });
        }

        // Built for every load, with the same 3000 ms fetch timeout as the splash ads.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3 * 1000)
                .build();

        // 请求广告
        mRewardAd.loadAd(rewardVideoAdParams);
    }

    /**
     * Called from outside and by the Handler. loadInterstitial checks bIsInit again on the UI
     * thread, so a release in between stops the load.
     */
    public void loadInterstitialAd() {
        Log.e(LOG_TAG, "loadInterstitialAd");

        if (!bIsInit || mActivity == null) return;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadInterstitial();
            }
        });
    }

    /**
     * Shows only when the instance exists and onAdReady has fired. Otherwise it asks for a load
     * and shows nothing this time.
     */
    public void showInterstitialAd() {
        Log.e(LOG_TAG, "showInterstitialAd");

        if (!bIsInit || mActivity == null) return;

        if (mInterstitialAd != null && bIsInterstitialAdReady) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.showAd();

                    // Cleared after showAd, so a second call before the next onAdReady goes to the
                    // load branch rather than showing twice.
                    bIsInterstitialAdReady = false;
                }
            });
        }
        else {
            loadInterstitialAd();
        }
    }

    public void loadRewardAd() {
        Log.e(LOG_TAG, "loadRewardAd");

        if (!bIsInit || mActivity == null) return;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadReward();
            }
        });
    }

    /**
     * Checks only mActivity, not bIsInit, and takes readiness from the SDK's isReady() rather than
     * a local flag.
     */
    public void showRewardAd() {
        Log.e(LOG_TAG, "showRewardAd");

        if (mActivity == null) return;

        if (mRewardAd != null && mRewardAd.isReady()){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRewardAd.showAd();
                }
            });
        }
        else {
            // When not ready, a load is requested and failure is reported at once. For example,
            // before init succeeds, mRewardAd is null and loadRewardAd returns early, but
            // rewardHandle(false) is still posted.
            loadRewardAd();

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlatformHandler.rewardHandle(false);
                }
            });
        }
    }

    /**
     * INVISIBLE keeps the banner's layout space while hiding it. Calls before init succeeds or
     * with no banner view are ignored.
     */
    public void setBannerVisible(boolean isVisible) {
        if (!bIsInit || mActivity == null || mBannerView == null) return;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible)
                    mBannerView.setVisibility(View.VISIBLE);
                else
                    mBannerView.setVisibility(View.INVISIBLE);
            }
        });
    }
}
