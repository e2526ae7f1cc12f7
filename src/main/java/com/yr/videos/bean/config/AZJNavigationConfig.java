/*
 * Keeps one AZJNavigationHost for each configurable slot, second through fourth. A null host means
 * that slot has nothing set, and the first slot has no entry here.
 */
package com.yr.videos.bean.config;

import java.io.Serializable;

/**
 * What the configurable bottom navigation slots open, if anything.
 */
public class AZJNavigationConfig implements Serializable {

    private AZJNavigationHost second;
    private AZJNavigationHost third;
    private AZJNavigationHost fourth;

    public AZJNavigationHost getSecond() {
        return second;
    }

    public AZJNavigationHost getThird() {
        return third;
    }

    public AZJNavigationHost getFourth() {
        return fourth;
    }
}
