/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.fetchStartupData uses to map the reportRun
 * reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class DefaultResponseTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	DefaultResponseTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
