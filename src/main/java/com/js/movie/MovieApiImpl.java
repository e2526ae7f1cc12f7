/*
 * Implements MovieApi by forwarding each call to a Retrofit-generated MovieApiService and turning
 * the reply Observable into a typed response stream. Every MovieApi method follows the same steps.
 * It reads the service through getService(), calls one endpoint with its arguments in the order
 * received (fetchStartupData sends the constant "1"), builds a TypeToken subclass for the expected
 * wrapper type, and maps the Observable through a Gson mapper chosen by useAltConverter. The
 * constructor creates the service once from BaseApiClient's Retrofit instance, and setService can
 * replace it. When the service or its Observable is null, a method returns null rather than an
 * Observable.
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

import java.lang.reflect.Type;

public class MovieApiImpl extends BaseApiClient implements MovieApi {
	/**
	 * When this is null, every MovieApi method returns null without calling any endpoint.
	 */
	private MovieApiService service;
	/**
	 * Set once when the instance is built, and true only when NetConfig.currentAppId equals one
	 * fixed id. When true, every method maps through GsonMapper instead of DecryptingGsonMapper.
	 * Changing NetConfig.currentAppId later does not affect an existing instance.
	 */
	private final boolean useAltConverter = NetConfig.currentAppId == 279346L;

	public MovieApiImpl() {
		// Passes the fixed base address to BaseApiClient; field initializers such as
		// useAltConverter run after this super call returns and before the service is created.
		super("http://api.video.example:82");
		// Retrofit's create generates a proxy that implements the endpoints declared on
		// MovieApiService.
		setService(getRetrofit().create(MovieApiService.class));
	}

	public MovieApiService getService() {
		return service;
	}

	/**
	 * Replaces the service for all later calls; Observables already returned keep the service they
	 * came from.
	 */
	public void setService(MovieApiService service) {
		this.service = service;
	}

	@Override
	public io.reactivex.Observable<LocalResponse<SoybeanConfig>> fetchConfig() {
		if (getService() != null) {
			// The raw Observable type means the compiler cannot check the mapped result; its items
			// are whatever the mapper builds from the token's Type.
			io.reactivex.Observable observable = getService().getConfig();
			if (observable != null) {
				// A new token is made on each call, and getType() yields
				// LocalResponseO<SoybeanConfig>, read from the subclass's generic superclass.
				Type type = new SoybeanConfigTypeToken(this).getType();
				// map is lazy, so conversion runs on each item only after a subscriber arrives.
				// Example: with NetConfig.currentAppId at the fixed id, useAltConverter is true
				// and the ternary picks GsonMapper; any other id picks DecryptingGsonMapper. Both
				// mappers get the same Gson instance and Type.
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		// Reached when there is no service or the endpoint gave no Observable; callers get null,
		// not an empty or error stream.
		return null;
	}

	/**
	 * Forwards id to reportRuntime and maps the reply to the raw LocalResponse type from
	 * DetailResponseTypeToken.
	 */
	@Override
	public io.reactivex.Observable<LocalResponse> fetchDetail(long id) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().reportRuntime(id);
			if (observable != null) {
				Type type = new DetailResponseTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards its three ints to getBarrageList by position and maps the reply to
	 * LocalResponseO<SoybeanBarrageDataInfo>.
	 */
	@Override
	public io.reactivex.Observable<LocalResponseO<SoybeanBarrageDataInfo>> fetchBarrage(int movieId, int versionCode, int appId) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().getBarrageList(movieId, versionCode,
					appId);
			if (observable != null) {
				Type type = new BarrageTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards movieId, appName and offset to postComment, then maps the reply to
	 * LocalResponseS<SoybeanCommentInfo>.
	 */
	@Override
	public io.reactivex.Observable<LocalResponseS<SoybeanCommentInfo>> fetchComments(int movieId, String appName, int offset) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().postComment(movieId, appName, offset);
			if (observable != null) {
				Type type = new CommentTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Calls getTabs with no arguments and maps the reply to LocalResponseO<SoybeanTabListResult>.
	 */
	@Override
	public io.reactivex.Observable<LocalResponseO<SoybeanTabListResult>> fetchTabList() {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().getTabs();
			if (observable != null) {
				Type type = new TabListTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards the grid, screen name and paging values to findLike, with HomeColumnListTypeToken
	 * as the target type.
	 */
	@Override
	public io.reactivex.Observable<LocalResponseO<HomeColumnPageResponse>> fetchHomeColumn(int gridId, String screenName,
			int pageIndex, int pageSize) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().findLike(gridId, screenName,
					pageIndex, pageSize);
			if (observable != null) {
				Type type = new HomeColumnListTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Passes all five arguments to thumbUpComment unchanged and maps the reply to the raw
	 * LocalResponse.
	 */
	@Override
	public io.reactivex.Observable<LocalResponse> fetchRecommend(int gridId, String screenName, int subGridId, int pageNo,
			int pageSize) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().thumbUpComment(gridId, screenName,
					subGridId, pageNo, pageSize);
			if (observable != null) {
				Type type = new RecommendTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards versionCode, screenName, start, end and appId to reportPlay in that order.
	 */
	@Override
	public io.reactivex.Observable<LocalResponse> fetchPageSlice(int versionCode, String screenName, int start, int end, int appId) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().reportPlay(versionCode, screenName,
					start, end, appId);
			if (observable != null) {
				Type type = new PageSliceTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Passes the eight strings to reportContent in the order received and maps the reply with
	 * SubmitEventTypeToken.
	 */
	@Override
	public io.reactivex.Observable<LocalResponse> submitEvent(String paramMap, String version, String id,
			String name, String action, String timestamp, String extra, String page) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().reportContent(paramMap, version, id, name,
					action, timestamp, extra, page);
			if (observable != null) {
				Type type = new SubmitEventTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards id to reportColumn and maps the reply with SearchResponseTypeToken.
	 */
	@Override
	public io.reactivex.Observable<LocalResponse> initRetrofit(String id) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().reportColumn(id);
			if (observable != null) {
				Type type = new SearchResponseTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards name to reportDown, with NameResponseTypeToken as the raw LocalResponse target.
	 */
	@Override
	public io.reactivex.Observable<LocalResponse> fetchByName(String name) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().reportDown(name);
			if (observable != null) {
				Type type = new NameResponseTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Arguments reach pictureThumbUp in the order received: versionCode, appId, lib_id, pageSize,
	 * start.
	 */
	@Override
	public io.reactivex.Observable<LocalResponse> fetchScheduleSlice(int versionCode, String appId, int lib_id, int pageSize, int start) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().pictureThumbUp(versionCode, appId, lib_id,
					pageSize, start);
			if (observable != null) {
				Type type = new ScheduleSliceTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards versionCode, appId and pageSize to share and maps the reply with ScheduleTypeToken.
	 */
	@Override
	public io.reactivex.Observable<LocalResponse> fetchScheduleItems(int versionCode, String appId, int pageSize) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().share(versionCode, appId, pageSize);
			if (observable != null) {
				Type type = new ScheduleTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards its three values to getGifList and maps the reply to
	 * LocalResponseO<SoybeanGIFContentGather>.
	 */
	@Override
	public io.reactivex.Observable<LocalResponseO<SoybeanGIFContentGather>> fetchGifContent(int gridId, String screenName, String subGridId) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().getGifList(gridId, screenName, subGridId);
			if (observable != null) {
				Type type = new GifContentTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards to getContent and maps to the same type as fetchHomeColumn, but through
	 * HomeColumnPageTypeToken.
	 */
	@Override
	public io.reactivex.Observable<LocalResponseO<HomeColumnPageResponse>> fetchColumnPage(int gridId, String screenName, String subGridId, int pageIndex) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().getContent(gridId, screenName, subGridId, pageIndex);
			if (observable != null) {
				Type type = new HomeColumnPageTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards to thumbUp and maps the reply with PageResponseTypeToken.
	 */
	@Override
	public io.reactivex.Observable<LocalResponse> fetchPageByTitle(int appId, String screenName, String subGridId, int pageIndex) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().thumbUp(appId, screenName, subGridId, pageIndex);
			if (observable != null) {
				Type type = new PageResponseTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	/**
	 * Forwards to addViewRecord and maps the reply with PlainResponseTypeToken.
	 */
	@Override
	public io.reactivex.Observable<LocalResponse> fetchPageItems(int gridId, String screenName, int subGridId) {
		if (getService() != null) {
			io.reactivex.Observable observable = getService().addViewRecord(gridId, screenName, subGridId);
			if (observable != null) {
				Type type = new PlainResponseTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

	@Override
	public io.reactivex.Observable<LocalResponse> fetchStartupData() {
		if (getService() != null) {
			// Always sends the constant "1", since this method takes no input.
			io.reactivex.Observable observable = getService().reportRun("1");
			if (observable != null) {
				Type type = new DefaultResponseTypeToken(this).getType();
				return !useAltConverter ? observable.map(new DecryptingGsonMapper(getGsonInstance(), type)) : observable.map(new GsonMapper(getGsonInstance(), type));
			}
		}
		return null;
	}

}
