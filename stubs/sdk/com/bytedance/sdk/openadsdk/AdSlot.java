/*
 * Keeps the builder's settings but has no getters, unlike Pangle's AdSlot, which exposes them
 * (getCodeId and others).
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's AdSlot: what an ad request asks for (code id, count, image size, deep links).
 */
public class AdSlot {

    private final String codeId;
    private final int adCount;
    private final int imageWidth;
    private final int imageHeight;
    private final boolean supportDeepLink;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
        supportDeepLink = builder.supportDeepLink;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private int imageWidth;
        private int imageHeight;
        private boolean supportDeepLink;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
