/*
 * Captures LocalResponseO<SoybeanConfig> as a Type, and MovieApiImpl.fetchConfig maps the
 * getConfig reply with it.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.config.SoybeanConfig;
import com.yf.soybean.rxjava.response.LocalResponseO;

class SoybeanConfigTypeToken extends TypeToken<LocalResponseO<SoybeanConfig>> {
	final MovieApiImpl owner;

	SoybeanConfigTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
