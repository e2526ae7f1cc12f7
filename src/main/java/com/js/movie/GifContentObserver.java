/*
 * Guards the response of MovieRepository.getGifContent: a response passes only when its GIF
 * content list has at least one entry and the parent DataCheckPredicate check also passes.
 */
package com.js.movie;

import com.yf.soybean.bean.SoybeanGIFContent;
import com.yf.soybean.bean.SoybeanGIFContentGather;
import com.yf.soybean.rxjava.exception.EmptyDataException;

import java.util.List;

class GifContentObserver extends DataCheckPredicate<SoybeanGIFContentGather> {

	final MovieRepository owner;

	GifContentObserver(MovieRepository owner, ObjectErrorObserver observer) {
		super(observer);
		this.owner = owner;
	}

	@Override
	public boolean checkData(SoybeanGIFContentGather data) {
		List<SoybeanGIFContent> gifContent = data.getGifContent();
		// A null or empty list skips super.checkData entirely.
		if (gifContent != null && gifContent.size() > 0) {
			return super.checkData(data);
		} else {
			// The empty case reaches the observer as an EmptyDataException, and the false return
			// drops the item before onNext.
			getObserver().onError(new EmptyDataException());
		}
		return false;
	}

}
