/*
 * An in-memory, process-wide store of SoybeanViewStatBean records kept in seven separate lists,
 * each filled by its own add method and read by its own getter. A list is created lazily on its
 * first add, so an untouched slot stays null. Getters hand out the live list, so changes a caller
 * makes to it are seen by every other reader. No method here removes entries, so the lists grow
 * for the life of the process.
 */
package com.garrevik.manager;

import com.yf.soybean.bean.SoybeanViewStatBean;

import java.util.ArrayList;
import java.util.List;

public class ViewStatCache {

    private List<SoybeanViewStatBean> viewStats1;
    private List<SoybeanViewStatBean> viewStats2;
    private List<SoybeanViewStatBean> viewStats3;
    private List<SoybeanViewStatBean> viewStats4;
    private List<SoybeanViewStatBean> viewStats5;
    private List<SoybeanViewStatBean> viewStats6;
    private List<SoybeanViewStatBean> viewStats7;


    private static ViewStatCache instance;

    /**
     * Creates the instance under a class lock on the first call and returns the same object
     * afterward.
     */
    public static ViewStatCache getInstance(){
        if (instance == null) {
            synchronized (ViewStatCache.class) {
                if (instance == null) {
                    instance = new ViewStatCache();
                }
            }
        }
        return instance;
    }

    /**
     * The list is created on the first add, so adding to an empty slot works; null beans are
     * stored as given.
     */
    public void addViewStats1(SoybeanViewStatBean bean) {
        if (viewStats1 == null) {
            viewStats1 = new ArrayList<>();
        }
        viewStats1.add(bean);
    }

    public void addViewStats2(SoybeanViewStatBean bean) {
        if (viewStats2 == null) {
            viewStats2 = new ArrayList<>();
        }
        viewStats2.add(bean);
    }

    public void addViewStats3(SoybeanViewStatBean bean) {
        if (viewStats3 == null) {
            viewStats3 = new ArrayList<>();
        }
        viewStats3.add(bean);
    }

    public void addViewStats4(SoybeanViewStatBean bean) {
        if (viewStats4 == null) {
            viewStats4 = new ArrayList<>();
        }
        viewStats4.add(bean);
    }

    public void addViewStats5(SoybeanViewStatBean bean) {
        if (viewStats5 == null) {
            viewStats5 = new ArrayList<>();
        }
        viewStats5.add(bean);
    }

    public void addViewStats6(SoybeanViewStatBean bean) {
        if (viewStats6 == null) {
            viewStats6 = new ArrayList<>();
        }
        viewStats6.add(bean);
    }

    public void addViewStats7(SoybeanViewStatBean bean) {
        if (viewStats7 == null) {
            viewStats7 = new ArrayList<>();
        }
        viewStats7.add(bean);
    }

    /**
     * When nothing has been added yet, this returns a fresh empty list that is not stored, so
     * adding to it does not reach the cache; only addViewStats1 creates the kept list.
     */
    public List<SoybeanViewStatBean> getViewStats1() {
        if (viewStats1 == null) {
            return new ArrayList<>();
        }
        return viewStats1;
    }

    /**
     * Same as getViewStats1: an empty, unstored list until addViewStats2 runs.
     */
    public List<SoybeanViewStatBean> getViewStats2() {
        if (viewStats2 == null) {
            return new ArrayList<>();
        }
        return viewStats2;
    }

    /**
     * From slot 3 onward the getter creates and keeps the list, so items a caller adds to the
     * returned list are cached.
     */
    public List<SoybeanViewStatBean> getViewStats3() {
        if (viewStats3 == null) {
            viewStats3 = new ArrayList<>();
        }
        return viewStats3;
    }

    public List<SoybeanViewStatBean> getViewStats4() {
        if (viewStats4 == null) {
            viewStats4 = new ArrayList<>();
        }
        return viewStats4;
    }

    public List<SoybeanViewStatBean> getViewStats5() {
        if (viewStats5 == null) {
            viewStats5 = new ArrayList<>();
        }
        return viewStats5;
    }

    public List<SoybeanViewStatBean> getViewStats6() {
        if (viewStats6 == null) {
            viewStats6 = new ArrayList<>();
        }
        return viewStats6;
    }

    public List<SoybeanViewStatBean> getViewStats7() {
        if (viewStats7 == null) {
            viewStats7 = new ArrayList<>();
        }
        return viewStats7;
    }

}
