/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.fetchPageByTitle uses when mapping the
 * thumbUp reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class PageResponseTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	PageResponseTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
