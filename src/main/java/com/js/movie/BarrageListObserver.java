/*
 * Guards the response of MovieRepository.getBarrageList: a response passes only when its barrage
 * list has at least one entry and the parent DataCheckPredicate check also passes.
 */
package com.js.movie;

import com.yf.soybean.bean.SoybeanBarrageDataInfo;
import com.yf.soybean.bean.SoybeanBarrageListInfo;
import com.yf.soybean.rxjava.exception.EmptyDataException;

import java.util.List;

class BarrageListObserver extends DataCheckPredicate<SoybeanBarrageDataInfo> {

	final MovieRepository owner;

	BarrageListObserver(MovieRepository owner, ObjectErrorObserver observer) {
		super(observer);
		this.owner = owner;
	}

	@Override
	public boolean checkData(SoybeanBarrageDataInfo data) {
		List<SoybeanBarrageListInfo> barrageList = data.getBarrageList();
		// A null or empty list fails here and never reaches super.checkData.
		if (barrageList != null && barrageList.size() > 0) {
			return super.checkData(data);
		}
		// The empty case goes to the observer as an EmptyDataException, and returning false drops
		// the item before onNext.
		getObserver().onError(new EmptyDataException());
		return false;
	}

}
