/*
 * Captures LocalResponseO<HomeColumnPageResponse> as a Type for MovieApiImpl.fetchHomeColumn,
 * which maps the findLike reply with it.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.bean.HomeColumnPageResponse;
import com.yf.soybean.rxjava.response.LocalResponseO;

class HomeColumnListTypeToken extends TypeToken<LocalResponseO<HomeColumnPageResponse>> {
	final MovieApiImpl owner;

	HomeColumnListTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
