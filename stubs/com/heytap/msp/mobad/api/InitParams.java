/* Stand-in for OPPO's mobile ad SDK, not the SDK itself: only what OppoAdHelper calls. A game ships the real SDK. */
package com.heytap.msp.mobad.api;

/** The stand-in has no debug mode, so it keeps no setting. */
public class InitParams {
    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
