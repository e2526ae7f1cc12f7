package com.yf.soybean.config;

/**
 * A guide of the soybean config: the address it leads to.
 */
public class SoybeanConfigGuide {

    /**
     * The raw address string from the config.
     */
    private String intent;

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }
}
