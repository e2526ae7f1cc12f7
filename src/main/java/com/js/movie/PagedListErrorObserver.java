/*
 * ListErrorObserver for an Activity host that also records a page number, set from pageNumber at
 * construction and changeable through setPage.
 */
package com.js.movie;

import android.app.Activity;

public class PagedListErrorObserver<T> extends ListErrorObserver<T> {

    /** 记录刷新或加载的页数 **/
    private int page = 1;

    public PagedListErrorObserver(Activity activity, int pageNumber) {
        super(activity);
        this.page = pageNumber;
    }

    public int getPage(){
        return page;
    }

    public void setPage(int page){
        this.page = page;
    }
}
