/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.fetchScheduleSlice uses when mapping the
 * pictureThumbUp reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class ScheduleSliceTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	ScheduleSliceTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
