/*
 * Supplies the raw LocalResponse Type that MovieApiImpl.initRetrofit uses when mapping the
 * reportColumn reply.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.rxjava.response.LocalResponse;

class SearchResponseTypeToken extends TypeToken<LocalResponse> {
	final MovieApiImpl owner;

	SearchResponseTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
