/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.fetchPageItems uses when mapping the
 * addViewRecord reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class PlainResponseTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	PlainResponseTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
