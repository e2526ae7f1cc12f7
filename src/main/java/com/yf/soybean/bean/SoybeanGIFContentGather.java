package com.yf.soybean.bean;

import java.util.List;

/**
 * The pictures of a GIF picture set.
 */
public class SoybeanGIFContentGather {

    private List<SoybeanGIFContent> gifContent;

    /**
     * Returned as is; the pictures' names are relative to the page's domain.
     */
    public List<SoybeanGIFContent> getGifContent() {
        return gifContent;
    }
}
