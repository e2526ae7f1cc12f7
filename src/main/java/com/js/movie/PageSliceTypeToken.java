/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.fetchPageSlice uses for the reportPlay
 * reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class PageSliceTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	PageSliceTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
