/*
 * A singleton repository that sends each backend request through the MovieApi from
 * ApiServiceManager and hands the result to the caller's observer. Every request method follows
 * the same steps. It returns silently when no API service exists; otherwise it subscribes on the
 * io scheduler and delivers on the Android main thread. With a null observer the request still
 * runs, but its results and errors are discarded. Many methods also place a check predicate before
 * the observer, so a bad status or empty data reaches onError and is dropped before onNext.
 * loadConfig additionally merges the config and saves it before passing it on.
 */
package com.js.movie;

import android.content.Context;

import com.google.gson.Gson;
import com.yf.soybean.SoybeanSdk;
import com.yf.soybean.bean.HomeColumnPageResponse;
import com.yf.soybean.bean.SoybeanBarrageDataInfo;
import com.yf.soybean.bean.SoybeanCommentInfo;
import com.yf.soybean.bean.SoybeanGIFContentGather;
import com.yf.soybean.bean.SoybeanTabListResult;
import com.yf.soybean.config.SoybeanConfig;
import com.garrevik.manager.ApiServiceManager;
import com.garrevik.manager.ViewStatCache;
import com.yf.soybean.rxjava.exception.EmptyDataException;
import com.yf.soybean.rxjava.exception.IllegalStatusException;
import com.yf.soybean.rxjava.exception.NullResponseException;
import com.yf.soybean.rxjava.response.LocalResponse;
import com.yf.soybean.rxjava.response.LocalResponseO;
import com.yf.soybean.rxjava.response.LocalResponseS;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MovieRepository extends GsonProvider {

	private static MovieRepository instance;

	private MovieRepository() {

	}

	/**
	 * The static lock and the inner class lock are the same monitor, so concurrent first calls
	 * still create exactly one instance.
	 */
	public static synchronized MovieRepository getInstance() {
		if (instance == null) {
			synchronized (MovieRepository.class) {
				if (instance == null) {
					instance = new MovieRepository();
				}
			}
		}
		return instance;
	}

	/**
	 * Fetches a page by title using the default type and key; StatusCheckPredicate vets each
	 * response before the observer sees it.
	 */
	public final void getCommentResult(String title, int page, final StatusErrorObserver observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		// Without an API service the method returns and the observer is never called, not even
		// onError; each request method here behaves the same way.
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponse> release = apiService
				.fetchPageByTitle(defaultType(), defaultKey(), title, page);
		// With no observer the request is still sent, and empty lambdas swallow both the result
		// and any error.
		if (release != null && observer == null) {
			release.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (release != null) {
			// The filter sits after observeOn, so rejections are reported to the observer on the
			// main thread.
			release.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.filter(new StatusCheckPredicate(observer))
					.subscribe(observer);
		}
	}

	/**
	 * HomeColumnPageObserver rejects responses whose column list is null or empty.
	 */
	public final void getColumnPageByName(String name, int page, final ObjectErrorObserver<HomeColumnPageResponse> observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponseO<HomeColumnPageResponse>> observable = apiService
				.fetchColumnPage(defaultType(), defaultKey(), name, page);
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.filter(new HomeColumnPageObserver(this, observer))
					.subscribe(observer);
		}
	}

	/**
	 * start and end go to fetchHomeColumn unchanged; HomeColumnPageIndexObserver rejects empty
	 * lists.
	 */
	public final void getColumnPageByRange(int start, int end, final ObjectErrorObserver<HomeColumnPageResponse> observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponseO<HomeColumnPageResponse>> observable = apiService
				.fetchHomeColumn(defaultType(), defaultKey(), start, end);
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.filter(new HomeColumnPageIndexObserver(this, observer))
					.subscribe(observer);
		}
	}

	/**
	 * Unlike most calls, this one passes target directly and sends no default key;
	 * ListDataCheckPredicate vets the list response.
	 */
	public final void getComments(final String target, final int page, final ListErrorObserver<SoybeanCommentInfo> observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponseS<SoybeanCommentInfo>> observable = apiService
				.fetchComments(defaultType(), target, page);
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.filter(new ListDataCheckPredicate<>(observer))
					.subscribe(observer);
		}
	}

	/**
	 * Takes no request arguments; the generic DataCheckPredicate is the only check.
	 */
	public final void getTabList(final ObjectErrorObserver<SoybeanTabListResult> observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponseO<SoybeanTabListResult>> observable = apiService.fetchTabList();
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.filter(new DataCheckPredicate<>(observer))
					.subscribe(observer);
		}
	}

	/**
	 * GifContentObserver reports a null or empty GIF list as EmptyDataException.
	 */
	public final void getGifContent(String name, final ObjectErrorObserver<SoybeanGIFContentGather> observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponseO<SoybeanGIFContentGather>> observable = apiService
				.fetchGifContent(defaultType(), defaultKey(), name);
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.filter(new GifContentObserver(this, observer))
					.subscribe(observer);
		}
	}

	/**
	 * index, size and sort are forwarded unchanged to fetchScheduleSlice, and StatusCheckPredicate
	 * vets the reply.
	 */
	public final void queryContentPage(int index, int size, int sort, final StatusErrorObserver observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponse> observable = apiService
				.fetchScheduleSlice(defaultType(), defaultKey(), index, size, sort);
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.filter(new StatusCheckPredicate(observer))
					.subscribe(observer);
		}
	}

	/**
	 * Responses pass three checks in order, merging, and saving before the observer receives them.
	 */
	public void loadConfig(final Context context, ResponseObserver<LocalResponse<SoybeanConfig>> observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponse<SoybeanConfig>> release = apiService.fetchConfig();
		if (release != null && observer == null) {
			release.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (release != null) {
			release.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.filter(localResponse -> {
						// A null response is reported as NullResponseException.
						if (localResponse == null) {
							observer.onError(new NullResponseException());
							return false;
						}
						int status = localResponse.getStatus();
						// Any status other than 200 is rejected; a status of 500 with message m
						// becomes IllegalStatusException(500, m).
						if (200 != status) {
							String msg = localResponse.getMsg();
							observer.onError(new IllegalStatusException(status, msg));
							return false;
						}
						SoybeanConfig config = localResponse.getData();
						// A 200 response without data is still rejected, as EmptyDataException.
						if (config == null) {
							observer.onError(new EmptyDataException());
							return false;
						}
						return true;
					}).map(new ConfigMerger())
					.map(configResponse -> {
						SoybeanConfig config = configResponse.getData();
						ConfigManager.getInstance().saveConfig(context, config);
						return configResponse;
					}).subscribe(observer);
		}
	}

	/**
	 * Arguments go to fetchBarrage in the order start, id, type; BarrageListObserver drops replies
	 * with an empty barrage list.
	 */
	public final void getBarrageList(int start, int id, final ObjectErrorObserver<SoybeanBarrageDataInfo> observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponseO<SoybeanBarrageDataInfo>> observable = apiService
				.fetchBarrage(start, id, defaultType());
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.filter(new BarrageListObserver(this, observer))
					.subscribe(observer);
		}
	}

	/**
	 * No predicate is applied, so the observer receives each emitted response whatever its status
	 * or data.
	 */
	public void getContentById(long contentId, StatusErrorObserver observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponse> observable = apiService.fetchDetail(contentId);
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(observer);
		}
	}

	public void reportDeviceInfo(StatusErrorObserver observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		// Each of the seven ViewStatCache lists is serialized to JSON with the SDK's Gson before
		// being sent.
		Gson jsonInst = SoybeanSdk.getInstance().getGson();
		// The arguments do not follow the cache order: the third carries stats4, the fifth stats6,
		// the sixth stats5, the seventh stats3 and the eighth stats7.
		String arg1 = jsonInst.toJson(ViewStatCache.getInstance().getViewStats1());
		String arg2 = jsonInst.toJson(ViewStatCache.getInstance().getViewStats2());
		String arg3 = jsonInst.toJson(ViewStatCache.getInstance().getViewStats4());
		// The fourth submitEvent argument is always the empty string.
		String arg4 = "";
		String arg5 = jsonInst.toJson(ViewStatCache.getInstance().getViewStats6());
		String arg6 = jsonInst.toJson(ViewStatCache.getInstance().getViewStats5());
		String arg7 = jsonInst.toJson(ViewStatCache.getInstance().getViewStats3());
		String arg8 = jsonInst.toJson(ViewStatCache.getInstance().getViewStats7());

		io.reactivex.Observable<LocalResponse> observable = apiService
				.submitEvent(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			// The raw response goes to the observer without any status check.
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(observer);
		}
	}

	/**
	 * The key is passed to apiService.initRetrofit, and the response reaches the
	 * ActivityErrorObserver with no filtering.
	 */
	public void fetchByKey(String key, ActivityErrorObserver observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponse> observable = apiService.initRetrofit(key);
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(observer);
		}
	}

	/**
	 * Looks content up through fetchByName; the observer sees the raw response.
	 */
	public void fetchByTitle(String title, StatusErrorObserver observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponse> observable = apiService.fetchByName(title);
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(observer);
		}
	}

	/**
	 * Requests fetchStartupData; no predicate is applied before the observer.
	 */
	public void fetchAll(StatusErrorObserver observer) {
		ApiServiceManager serviceManager = ApiServiceManager.getInstance();
		MovieApi apiService = serviceManager.getApiService();
		if (apiService == null) {
			return;
		}
		io.reactivex.Observable<LocalResponse> observable = apiService.fetchStartupData();
		if (observable != null && observer == null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> { }, error -> { });
		} else if (observable != null) {
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(observer);
		}
	}

	/**
	 * Supplies the type argument for every call that takes one, so all of them send 0.
	 */
	private int defaultType() {
		return 0;
	}

	/**
	 * Supplies the key argument for every call that takes one, so all of them send the same key.
	 */
	private String defaultKey() {
		return "";
	}

}
