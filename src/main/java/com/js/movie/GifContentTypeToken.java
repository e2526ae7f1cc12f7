/*
 * Captures LocalResponseO<SoybeanGIFContentGather> as a Type so MovieApiImpl.fetchGifContent can
 * map the getGifList reply into it.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.bean.SoybeanGIFContentGather;
import com.yf.soybean.rxjava.response.LocalResponseO;

class GifContentTypeToken extends TypeToken<LocalResponseO<SoybeanGIFContentGather>> {
	final MovieApiImpl owner;

	GifContentTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
