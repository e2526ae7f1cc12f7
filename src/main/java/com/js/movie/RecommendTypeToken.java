/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.fetchRecommend uses for the thumbUpComment
 * reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class RecommendTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	RecommendTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
