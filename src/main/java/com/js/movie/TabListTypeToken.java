/*
 * Captures LocalResponseO<SoybeanTabListResult> as a Type, and MovieApiImpl.fetchTabList maps the
 * getTabs reply with it.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.bean.SoybeanTabListResult;
import com.yf.soybean.rxjava.response.LocalResponseO;

class TabListTypeToken extends TypeToken<LocalResponseO<SoybeanTabListResult>> {
	final MovieApiImpl owner;

	TabListTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
