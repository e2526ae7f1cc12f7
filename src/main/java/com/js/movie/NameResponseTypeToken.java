/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.fetchByName uses when mapping the
 * reportDown reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class NameResponseTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	NameResponseTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
