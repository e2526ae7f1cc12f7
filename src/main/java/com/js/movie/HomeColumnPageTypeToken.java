/*
 * Captures LocalResponseO<HomeColumnPageResponse> as a Type for MovieApiImpl.fetchColumnPage,
 * which maps the getContent reply with it.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.bean.HomeColumnPageResponse;
import com.yf.soybean.rxjava.response.LocalResponseO;

class HomeColumnPageTypeToken extends TypeToken<LocalResponseO<HomeColumnPageResponse>> {
	final MovieApiImpl owner;

	HomeColumnPageTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
