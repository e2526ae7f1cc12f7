/*
 * Builds the Retrofit client behind the backend API, with a 400 MB on-disk OkHttp cache, 20-second
 * connect and read timeouts, Gson conversion and RxJava 2 call adapters. Each request sent through
 * this client passes SignInterceptor first. SignInterceptor encrypts form bodies into one "params"
 * field and adds an encrypted "headers" header of app and device parameters, and only then does
 * the BackendAddress interceptor see the request. The random key source, code table creator,
 * device id, channel and Gson used along the way are created lazily on first use and cached in
 * fields. Subclasses reach the finished client through getRetrofit.
 */
package com.js.movie;

import com.coder.mario.android.utils.DeviceUtil;
import com.google.gson.Gson;
import com.qy.encrypt.CodeTableCreator;
import com.qy.encrypt.RandomGetter;
import com.qy.encrypt.UrlEncrypt;
import com.yf.soybean.SoybeanSdk;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public abstract class BaseApiClient {

	/**
	 * Set once, in the constructor, and only read afterwards.
	 */
	private retrofit2.Retrofit retrofit;
	private CodeTableCreator codeTableCreator;
	private RandomGetter randomGetter;
	private String deviceId;
	private String encodedChannel;

	private Gson gson;

	public BaseApiClient(String baseUrl) {
		initRetrofit(baseUrl);
	}

	private void initRetrofit(String baseUrl) {
		String cacheDirectory = com.yf.soybean.SoybeanConstants.HTTP_CACHE_DIR;
		// 400 * 1024 * 1024 = 419,430,400 bytes, which still fits in an int.
		int cacheSize = 400 * 1024 * 1024;
		okhttp3.Cache cache = new okhttp3.Cache(new File(cacheDirectory), cacheSize);
		okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
		int timeoutInSeconds = 20;
		builder.connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
				.readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
				.cache(cache);
		// Application interceptors run in the order they are added, so the request is already
		// encrypted and signed when BackendAddress receives it.
		builder.addInterceptor(new SignInterceptor());
		builder.addInterceptor(new com.yr.videos.BackendAddress());
		okhttp3.OkHttpClient client = builder.build();
		retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
		// getGsonInstance runs during construction, so SoybeanSdk must already return its Gson
		// before any subclass is created.
		retrofit2.converter.gson.GsonConverterFactory factory = retrofit2.converter.gson.GsonConverterFactory.create(getGsonInstance());
		retrofit2.CallAdapter.Factory callAdapter = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
		retrofitBuilder.addCallAdapterFactory(callAdapter)
				.addConverterFactory(factory)
				.callFactory(client)
				.baseUrl(baseUrl);
		retrofit = retrofitBuilder.build();
	}

	protected retrofit2.Retrofit getRetrofit() {
		return retrofit;
	}

	protected Gson getGsonInstance() {
		if (gson == null) {
			gson = SoybeanSdk.getInstance().getGson();
		}
		return gson;
	}

	public RandomGetter getRandomGetter() {
		if (randomGetter == null) {
			randomGetter = new RandomGetter();
		}
		return randomGetter;
	}

	public CodeTableCreator getCodeTableCreator() {
		if (codeTableCreator == null) {
			codeTableCreator = new CodeTableCreator();
		}
		return codeTableCreator;
	}

	/**
	 * Fetched once and reused, so the sign and the "device" parameter of every request carry the
	 * same id.
	 */
	private String getDeviceId() {
		if (deviceId == null) {
			deviceId = DeviceUtil.getUniqueIdentify();
		}
		return deviceId;
	}

	private String getPackageName2() {
		return SoybeanSdk.getContext().getPackageName();
	}

	private String getAppName() {
		return "soybean";
	}

	private String getOsName() {
		return "android";
	}

	/**
	 * Sent as appVersionCode, next to the separate appVersion string "1.0.2".
	 */
	private String getVersionCode() {
		return String.valueOf(2);
	}

	private String getAppVersion() {
		return "1.0.2";
	}

	private String getTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * Encoded once and cached; the UnsupportedEncodingException declared here is the only way
	 * buildEncryptedQuery can end up returning null.
	 */
	private String getEncodedChannel() throws UnsupportedEncodingException {
		if (encodedChannel == null) {
			encodedChannel = URLEncoder.encode("develop", "UTF-8");
		}
		return encodedChannel;
	}

	/**
	 * Joins deviceId, 'C', the second argument, 'C', timestamp and then key, and passes the result
	 * to SignUtil.encode. For example, deviceId "abc", "1.0.2" and timestamp "123" give
	 * "abcC1.0.2C123" followed by the key.
	 */
	private String buildSign(String deviceId, String versionCode, String timestamp) {
		char letterC = 'C';
		String key = "SIGN_SALT_PLACEHOLDER";
		String origin = deviceId + letterC + versionCode + letterC + timestamp + key;
		return SignUtil.encode(origin);
	}

	/**
	 * Replaces form bodies with an encrypted "params" field and adds an encrypted
	 * "headers" header carrying the app and device parameters.
	 */
	private class SignInterceptor implements okhttp3.Interceptor {

		@Override
		public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
			okhttp3.Request request = buildRequest(chain);
			return chain.proceed(request);
		}

		private okhttp3.Request buildRequest(okhttp3.Interceptor.Chain chain) {
			okhttp3.Request request = chain.request();
			okhttp3.RequestBody body = encryptBody(request);
			String header = buildEncryptedQuery();
			okhttp3.Request.Builder builder;
			// Four cases: body and header, header only, body only, or neither; the debugKey check
			// appears in both branches that add the header.
			if (body != null && header != null) {
				builder = request.newBuilder()
						.addHeader("headers", header)
						.post(body);
				// The debugKey header is added only when NetConfig.currentAppId equals 279346.
				if (NetConfig.currentAppId == 279346) {
					builder.addHeader("debugKey", "DEBUG_KEY_PLACEHOLDER");
				}
				return builder.build();
			} else if (header != null) {
				builder = request.newBuilder()
						.addHeader("headers", header);
				if (NetConfig.currentAppId == 279346) {
					builder.addHeader("debugKey", "DEBUG_KEY_PLACEHOLDER");
				}
				return builder.build();
			}
			// This branch runs only when the header could not be built, so the body is still
			// encrypted but no "headers" header is sent.
			if (body != null) {
				// post(body) makes the rebuilt request a POST whatever its original method was.
				return request.newBuilder().post(body).build();
			}
			return request.newBuilder()
					.build();
		}

		private okhttp3.RequestBody encryptBody(okhttp3.Request request) {
			okhttp3.RequestBody body = request.body();
			// Only FormBody is rewritten; any other body, and a missing body, is returned
			// unchanged.
			if (body instanceof okhttp3.FormBody) {
				okhttp3.FormBody formBody = (okhttp3.FormBody) body;
				StringBuilder inStringBuilder = new StringBuilder();
				int size = formBody.size();
				String format = "%s=%s";
				String splitChar = "&";
				// Fields are joined as name=value with '&' between them, so fields a=1 and b=2
				// become "a=1&b=2".
				for (int i = 0; i < size; i++) {
					if (i != 0) {
						inStringBuilder.append(splitChar);
					}
					String name = formBody.name(i);
					String value = formBody.value(i);
					String part = String.format(format, name, value);
					inStringBuilder.append(part);
				}
				RandomGetter randomGetter = getRandomGetter();
				// Every call builds a new UrlEncrypt from get64Bytes1 and a new code table from a
				// fresh SecureRandom.
				char[] keyArr = new String(randomGetter.get64Bytes1()).toCharArray();
				UrlEncrypt encrypt = new UrlEncrypt(keyArr);
				String plainText = inStringBuilder.toString();
				CodeTableCreator creator = getCodeTableCreator();
				Random random = new SecureRandom();
				int bitSize = 32;
				char[] codeTable = creator.getTableByRandom(random, bitSize);
				String cipherText = encrypt.encrypt(plainText, codeTable);
				// All original fields are replaced by the single encrypted "params" field.
				body = new okhttp3.FormBody.Builder()
						.add("params", cipherText)
						.build();
			}
			return body;
		}

		private String buildEncryptedQuery() {
			try {
				// The timestamp is read once, so the value inside the sign matches the timestamp
				// parameter.
				String timestamp = getTimestamp();
				String versionCode = getVersionCode();
				String packageName = getPackageName2();
				String appVersion = getAppVersion();
				String encodedChannel = getEncodedChannel();
				String appName = getAppName();
				String osName = getOsName();
				String deviceId = getDeviceId();
				// The sign receives appVersion as its second argument.
				String sign = buildSign(deviceId, appVersion, timestamp);
				String separator = "&";
				// The order is appVersionCode, appPackage, appVersion, appChannel, timestamp,
				// appName, device, key, os; this whole string is encrypted as one value.
				String parameters =
						String.format("appVersionCode=%s", versionCode) + separator
								+ String.format("appPackage=%s", packageName) + separator
								+ String.format("appVersion=%s", appVersion) + separator
								+ String.format("appChannel=%s", encodedChannel) + separator
								+ String.format("timestamp=%s", timestamp) + separator
								+ String.format("appName=%s", appName) + separator
								+ String.format("device=%s", deviceId) + separator
								+ String.format("key=%s", sign) + separator
								+ String.format("os=%s", osName);
				RandomGetter randomGetter = getRandomGetter();
				char[] keyArr = new String(randomGetter.get64Bytes1()).toCharArray();
				UrlEncrypt encrypt = new UrlEncrypt(keyArr);
				CodeTableCreator creator = getCodeTableCreator();
				Random random = new SecureRandom();
				int bitSize = 32;
				char[] codeTable = creator.getTableByRandom(random, bitSize);
				String result = encrypt.encrypt(parameters, codeTable);
				return result;
			} catch (UnsupportedEncodingException e) {
				// After reporting, null is returned, and buildRequest then sends the request
				// without the "headers" header.
				ErrorReporter.report(e);
			}
			return null;
		}

	}

}
