package com.tallavia.ccgamelibs;

/**
 * Hands the ad state that OppoAdHelper reports, on the UI thread, on to the game that uses this
 * library. The game says where with setListener; with none set, a value goes nowhere.
 */
public class PlatformHandler {

    public interface Listener {
        void interstitialReady(boolean isReady);

        void rewardReady(boolean isReady);

        void rewardHandle(boolean isSuccess);
    }

    private static Listener sListener;

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    public static void interstitialReady(boolean isReady) {
        if (sListener != null) sListener.interstitialReady(isReady);
    }

    public static void rewardReady(boolean isReady) {
        if (sListener != null) sListener.rewardReady(isReady);
    }

    public static void rewardHandle(boolean isSuccess) {
        if (sListener != null) sListener.rewardHandle(isSuccess);
    }
}
