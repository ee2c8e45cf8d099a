/*
 * Runs HTTP calls asynchronously on one shared OkHttp client and hands the results to a
 * ResultCallback on the main thread. GET, form POST and multipart upload all go through
 * deliverResult. It calls onBefore, queues the call, then parses the body with Gson into the
 * callback's type argument, or passes the raw text when that type is String. Download writes the
 * body to a file and reports its path instead. Every outcome posts onResponse or onError, followed
 * by onAfter.
 */
package com.obvivan.luyang.uitls;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 网络请求：结果通过Gson转换为ResultCallback的泛型类型，在主线程回调
 */
public class OkHttpClientManager {
	/**
	 * One client serves all requests, so they share its connection pool and settings.
	 */
	private static final OkHttpClient mOkHttpClient = new OkHttpClient();
	private static final Gson mGson = new Gson();
	private static final UploadDelegate mUploadDelegate = new UploadDelegate();
	private static final DownloadDelegate mDownloadDelegate = new DownloadDelegate();

	public static void getAsyn(String url, ResultCallback callback) {
		getAsyn(url, callback, null);
	}

	public static void getAsyn(String url, ResultCallback callback, Object tag) {
		// The tag is attached to the request and may be null.
		deliverResult(callback, new Request.Builder().url(url).tag(tag).build());
	}

	public static void postAsyn(String url, Map<String, String> params, ResultCallback callback) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		// Null params send an empty form.
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				builder.add(entry.getKey(), entry.getValue());
			}
		}
		deliverResult(callback, new Request.Builder().url(url).post(builder.build()).build());
	}

	public static UploadDelegate getUploadDelegate() {
		return mUploadDelegate;
	}

	public static DownloadDelegate getDownloadDelegate() {
		return mDownloadDelegate;
	}

	private static void deliverResult(final ResultCallback callback, Request request) {
		// Runs on the calling thread, before the call is queued.
		callback.onBefore(request);
		mOkHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				sendFailedCallback(request, e, callback);
			}

			@Override
			public void onResponse(Response response) {
				try {
					String body = response.body().string();
					// Compared by identity, so only a ResultCallback<String> gets the raw text.
					if (callback.mType == String.class) {
						sendSuccessCallback(body, callback);
					} else {
						Object o = mGson.fromJson(body, callback.mType);
						sendSuccessCallback(o, callback);
					}
				} catch (Exception e) {
					// Body read errors and Gson parse errors both end up here and reach onError.
					sendFailedCallback(response.request(), e, callback);
				}
			}
		});
	}

	private static void sendFailedCallback(final Request request, final Exception e, final ResultCallback callback) {
		// OkHttp calls back on its own threads, so results are posted to the main looper, and
		// onAfter follows onError in the same task.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onError(request, e);
				callback.onAfter();
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static void sendSuccessCallback(final Object object, final ResultCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResponse(object);
				callback.onAfter();
			}
		});
	}

	/**
	 * 上传文件
	 */
	public static class UploadDelegate {
		public void postAsyn(String url, String fileKey, File file, Param[] params, ResultCallback callback, Object tag) {
			// Params become form fields placed before the file part.
			MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
			if (params != null) {
				for (Param param : params) {
					builder.addFormDataPart(param.key, param.value);
				}
			}
			// The file goes under fileKey with its own name and a generic binary media type.
			builder.addFormDataPart(fileKey, file.getName(),
					RequestBody.create(MediaType.parse("application/octet-stream"), file));
			deliverResult(callback, new Request.Builder().url(url).post(builder.build()).tag(tag).build());
		}
	}

	/**
	 * 下载文件，保存为 destDir/文件名，完成后回调文件绝对路径
	 */
	public static class DownloadDelegate {
		public void downloadAsyn(final String url, final String destDir, final ResultCallback callback,
				final DownProgressCallback progressCallback) {
			Request request = new Request.Builder().url(url).build();
			// Called here because this path does not go through deliverResult.
			callback.onBefore(request);
			mOkHttpClient.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Request request, IOException e) {
					sendFailedCallback(request, e, callback);
				}

				@Override
				public void onResponse(Response response) {
					InputStream is = null;
					FileOutputStream fos = null;
					try {
						// Unlike deliverResult, this path turns any code outside 200 to 299 into
						// an error.
						if (!response.isSuccessful()) {
							throw new IOException("下载失败:" + response.code());
						}
						// contentLength is -1 when the server gives no length, so progress reports
						// may carry a total of -1.
						long total = response.body().contentLength();
						long current = 0;
						is = response.body().byteStream();
						File dir = new File(destDir);
						dir.mkdirs();
						// The name is the text after the last slash: a URL ending in /files/a.apk
						// saves as destDir/a.apk and replaces any file already there.
						File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
						fos = new FileOutputStream(file);
						byte[] buf = new byte[2048];
						int len;
						while ((len = is.read(buf)) != -1) {
							fos.write(buf, 0, len);
							current += len;
							if (progressCallback != null) {
								// Called on the OkHttp thread, not the main thread, once per chunk
								// of up to 2048 bytes.
								progressCallback.onProgress(total, current);
							}
						}
						fos.flush();
						// Reached only after the whole stream is written and flushed.
						sendSuccessCallback(file.getAbsolutePath(), callback);
					} catch (Exception e) {
						sendFailedCallback(response.request(), e, callback);
					} finally {
						try {
							if (is != null) is.close();
							if (fos != null) fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	/**
	 * 请求回调，T 从子类的泛型父类中取得；T为String时返回原始内容
	 */
	public static abstract class ResultCallback<T> {
		Type mType;

		public ResultCallback() {
			// Only a subclass that names its type argument, such as new ResultCallback<User>(){},
			// exposes it here; a raw subclass throws.
			Type superclass = getClass().getGenericSuperclass();
			if (!(superclass instanceof ParameterizedType)) {
				throw new RuntimeException("Missing type parameter.");
			}
			// For ResultCallback<List<User>> this is the whole List<User> type, which Gson can use
			// as it is.
			mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
		}

		public void onBefore(Request request) {
		}

		public void onAfter() {
		}

		public abstract void onError(Request request, Exception e);

		public abstract void onResponse(T response);
	}

	public static class Param {
		/**
		 * Read directly by UploadDelegate, which adds each pair as a form field.
		 */
		String key;
		String value;

		public Param(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	public static interface DownProgressCallback {
		void onProgress(long total, long current);
	}
}
