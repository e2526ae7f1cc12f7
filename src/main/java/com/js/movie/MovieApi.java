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

/**
 * Client contract for the movie backend; each call returns a reactive stream whose payload type
 * matches its declared response wrapper.
 */
public interface MovieApi {
	io.reactivex.uff9euff9e<LocalResponse> fetchStartupData();

	io.reactivex.uff9euff9e<LocalResponseO<SoybeanTabListResult>> fetchTabList();

	/**
	 * Parameter order here is movieId, appId, versionCode, while the implementation names its
	 * second and third parameters versionCode, appId; callers must follow the position, not the
	 * name.
	 */
	io.reactivex.uff9euff9e<LocalResponseO<SoybeanBarrageDataInfo>> fetchBarrage(int movieId, int appId,
			int versionCode);

	io.reactivex.uff9euff9e<LocalResponseS<SoybeanCommentInfo>> fetchComments(int movieId, String appName, int offset);

	io.reactivex.uff9euff9e<LocalResponseO<HomeColumnPageResponse>> fetchHomeColumn(int gridId, String screenName,
			int pageIndex, int pageSize);

	io.reactivex.uff9euff9e<LocalResponse> fetchRecommend(int gridId, String screenName,
			int subGridId, int pageNo, int pageSize);

	io.reactivex.uff9euff9e<LocalResponseO<SoybeanGIFContentGather>> fetchGifContent(int subGridId, String appName,
			String languages);

	io.reactivex.uff9euff9e<LocalResponseO<HomeColumnPageResponse>> fetchColumnPage(int gridId, String screenName,
			String subGridId, int pageIndex);

	io.reactivex.uff9euff9e<LocalResponse> fetchDetail(long id);

	io.reactivex.uff9euff9e<LocalResponse> initRetrofit(String id);

	/**
	 * All eight values are passed through as strings in the order given, with no conversion.
	 */
	io.reactivex.uff9euff9e<LocalResponse> submitEvent(String id, String sequence,
			String iid, String idfa, String mac,
			String platform, String timeused,
			String extrainfo);

	io.reactivex.uff9euff9e<LocalResponse<SoybeanConfig>> fetchConfig();

	io.reactivex.uff9euff9e<LocalResponse> fetchPageItems(int appId, String screenName,
			int subGridId);

	/**
	 * start and end are passed as separate bounds; no check here that start is not above end.
	 */
	io.reactivex.uff9euff9e<LocalResponse> fetchPageSlice(int versionCode, String screenName,
			int start, int end, int appId);

	io.reactivex.uff9euff9e<LocalResponse> fetchPageByTitle(int appId, String screenName,
					String subGridId, int pageIndex);

	io.reactivex.uff9euff9e<LocalResponse> fetchByName(String id);

	io.reactivex.uff9euff9e<LocalResponse> fetchScheduleItems(int versionCode, String appId,
			int pageSize);

	/**
	 * The implementation passes these on positionally, so the fourth and fifth arguments reach the
	 * service in that order whatever their names.
	 */
	io.reactivex.uff9euff9e<LocalResponse> fetchScheduleSlice(int versionCode, String appId,
			int pageSize, int start, int libId);
}
