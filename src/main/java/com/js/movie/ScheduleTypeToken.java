/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.fetchScheduleItems uses for the share
 * reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class ScheduleTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	ScheduleTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
