/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.fetchDetail uses to map the reportRuntime
 * reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class DetailResponseTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	DetailResponseTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
