package com.yf.soybean.bean;

import java.util.List;

/**
 * The tabs of the soybean page; a tab's name is shown and asked for as its feed's content type.
 */
public class SoybeanTabListResult {

    private List<Tab> tabList;

    public List<Tab> getTabList() {
        return tabList;
    }

    public static class Tab {
        /**
         * Passed on when an item of this tab's feed is opened.
         */
        private int id;
        /**
         * Also used as the tab's title and as the key its feed is fetched by.
         */
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
