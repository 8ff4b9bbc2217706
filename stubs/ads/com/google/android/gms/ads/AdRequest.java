package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK, which is not rebuilt here: nothing ever loads. */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        /**
         * Ignores the id here; the SDK records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
