package com.yr.videos.bean;

import com.yr.videos.db.bean.BoxInfo;

import java.util.List;

/**
 * One page of home card boxes. status 1 means nothing is newer than the last_ts the request
 * sent ("已是最新数据"); last_ts is the time of this data.
 */
public class CardBean extends BaseResult {

    private int status;
    /**
     * Pass this back as last_ts on the next request, so the server can answer with status 1 when
     * nothing has changed.
     */
    private long last_ts;
    private List<BoxInfo> boxes;

    public int getStatus() {
        return status;
    }

    public long getLast_ts() {
        return last_ts;
    }

    public List<BoxInfo> getBoxes() {
        return boxes;
    }
}
