package com.yf.soybean.bean;

/**
 * One bullet comment of a picture.
 */
public class SoybeanBarrageListInfo {

    /**
     * Only the comment text is kept; there is no author or time.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
