/*
 * Holds LocalResponseS<SoybeanCommentInfo> as a runtime Type, which MovieApiImpl.fetchComments
 * hands to its response mapper.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.bean.SoybeanCommentInfo;
import com.yf.soybean.rxjava.response.LocalResponseS;

class CommentTypeToken extends TypeToken<LocalResponseS<SoybeanCommentInfo>> {
	final MovieApiImpl owner;

	CommentTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
