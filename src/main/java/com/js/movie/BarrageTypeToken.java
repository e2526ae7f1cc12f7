/*
 * Captures LocalResponseO<SoybeanBarrageDataInfo> through Gson's subclass trick so
 * MovieApiImpl.fetchBarrage can pass getType() to its mapper.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;
import com.yf.soybean.bean.SoybeanBarrageDataInfo;
import com.yf.soybean.rxjava.response.LocalResponseO;

class BarrageTypeToken extends TypeToken<LocalResponseO<SoybeanBarrageDataInfo>> {
	final MovieApiImpl owner;

	BarrageTypeToken(MovieApiImpl owner) {
		this.owner = owner;
	}
}
