/*
 * Guards the response of MovieRepository.getColumnPageByName: a response passes only when its
 * content list has at least one entry and the parent DataCheckPredicate check also passes.
 */
package com.js.movie;

import com.yf.soybean.bean.HomeColumnPageResponse;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.rxjava.exception.EmptyDataException;

import java.util.List;

class HomeColumnPageObserver extends DataCheckPredicate<HomeColumnPageResponse> {

	final MovieRepository owner;

	HomeColumnPageObserver(MovieRepository owner, ObjectErrorObserver observer) {
		super(observer);
		this.owner = owner;
	}

	@Override
	public boolean checkData(HomeColumnPageResponse data) {
		List<SoybeanContentInfoPlus> list = data.getList();
		// A null or empty list skips super.checkData entirely.
		if (list != null && list.size() > 0) {
			return super.checkData(data);
		} else {
			// The empty case reaches the observer as an EmptyDataException, and the false return
			// drops the item before onNext.
			getObserver().onError(new EmptyDataException());
		}
		return false;
	}

}
