package com.yr.videos.bean.subject;

import com.yr.videos.bean.BaseResult;

import java.util.List;

/**
 * One page of subjects or depot videos, with the number of that page.
 */
public class SjList extends BaseResult {

    private List<SjVideo> subjects;
    /**
     * The page number as the response gives it; 0 when the field is absent.
     */
    private int current_page;

    public List<SjVideo> getSubjects() {
        return subjects;
    }

    public int getCurrent_page() {
        return current_page;
    }
}
