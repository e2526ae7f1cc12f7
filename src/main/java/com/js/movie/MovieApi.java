/*
 * Declares the movie client's network calls as RxJava 2 Observables of response wrappers: raw
 * LocalResponse, LocalResponseO around one bean, LocalResponseS around SoybeanCommentInfo, or
 * LocalResponse<SoybeanConfig>. MovieApiImpl implements every method by calling one
 * MovieApiService endpoint and mapping the reply with Gson. It returns null instead of an
 * Observable when it has no service or the endpoint yields none, so callers must null-check before
 * subscribing.
 */
package com.js.movie;

import com.yf.soybean.bean.HomeColumnPageResponse;
import com.yf.soybean.bean.SoybeanBarrageDataInfo;
import com.yf.soybean.bean.SoybeanCommentInfo;
import com.yf.soybean.bean.SoybeanGIFContentGather;
import com.yf.soybean.bean.SoybeanTabListResult;
import com.yf.soybean.config.SoybeanConfig;
import com.yf.soybean.rxjava.response.LocalResponse;
import com.yf.soybean.rxjava.response.LocalResponseO;
import com.yf.soybean.rxjava.response.LocalResponseS;

public interface MovieApi {
	/**
	 * Takes no input; MovieApiImpl always sends the constant "1" to reportRun.
	 */
	io.reactivex.Observable<LocalResponse> fetchStartupData();

	io.reactivex.Observable<LocalResponseO<SoybeanTabListResult>> fetchTabList();

	io.reactivex.Observable<LocalResponseO<SoybeanBarrageDataInfo>> fetchBarrage(int movieId, int appId,
			int versionCode);

	io.reactivex.Observable<LocalResponseS<SoybeanCommentInfo>> fetchComments(int movieId, String appName, int offset);

	io.reactivex.Observable<LocalResponseO<HomeColumnPageResponse>> fetchHomeColumn(int gridId, String screenName,
			int pageIndex, int pageSize);

	io.reactivex.Observable<LocalResponse> fetchRecommend(int gridId, String screenName,
			int subGridId, int pageNo, int pageSize);

	io.reactivex.Observable<LocalResponseO<SoybeanGIFContentGather>> fetchGifContent(int subGridId, String appName,
			String languages);

	io.reactivex.Observable<LocalResponseO<HomeColumnPageResponse>> fetchColumnPage(int gridId, String screenName,
			String subGridId, int pageIndex);

	/**
	 * This is the only call that takes a long id, and MovieApiImpl forwards it to reportRuntime.
	 */
	io.reactivex.Observable<LocalResponse> fetchDetail(long id);

	/**
	 * In MovieApiImpl this only forwards id to reportColumn and maps the reply; it builds no
	 * Retrofit instance.
	 */
	io.reactivex.Observable<LocalResponse> initRetrofit(String id);

	/**
	 * MovieApiImpl forwards all eight strings to reportContent in the order received.
	 */
	io.reactivex.Observable<LocalResponse> submitEvent(String id, String sequence,
			String iid, String idfa, String mac,
			String platform, String timeused,
			String extrainfo);

	io.reactivex.Observable<LocalResponse<SoybeanConfig>> fetchConfig();

	io.reactivex.Observable<LocalResponse> fetchPageItems(int appId, String screenName,
			int subGridId);

	io.reactivex.Observable<LocalResponse> fetchPageSlice(int versionCode, String screenName,
			int start, int end, int appId);

	io.reactivex.Observable<LocalResponse> fetchPageByTitle(int appId, String screenName,
					String subGridId, int pageIndex);

	io.reactivex.Observable<LocalResponse> fetchByName(String id);

	io.reactivex.Observable<LocalResponse> fetchScheduleItems(int versionCode, String appId,
			int pageSize);

	io.reactivex.Observable<LocalResponse> fetchScheduleSlice(int versionCode, String appId,
			int pageSize, int start, int libId);
}
