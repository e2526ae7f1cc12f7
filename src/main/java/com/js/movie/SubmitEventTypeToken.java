/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.submitEvent uses when mapping the
 * reportContent reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class SubmitEventTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	SubmitEventTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
