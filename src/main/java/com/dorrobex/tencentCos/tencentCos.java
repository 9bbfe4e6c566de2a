/*
 * A web-view module that lets script code upload, download and delete objects in a Tencent COS
 * bucket. Each script-facing method reads the bucket from the module's "tencentCos" feature
 * settings and builds one SDK request. It runs the request asynchronously on the shared service
 * and reports back through its own UZModuleContext as JSON events whose eventType is onProgress,
 * onComplete or onError. jsmethod_init must run first, because the service field is assigned
 * nowhere else.
 */
package com.dorrobex.tencentCos;

import android.content.Context;

import com.dorrobex.lib.Util;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.DeleteMultiObjectRequest;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tencentCos extends UZModule {
	static String TAG = "tencentCos";

	/**
	 * Shared by every transfer method and null until jsmethod_init builds it, so calling any other
	 * method earlier dereferences null.
	 */
	protected CosXmlService cosXmlService = null;

	public tencentCos(UZWebView webView) {
		super(webView);
	}

	public void jsmethod_init(UZModuleContext moduleContext) {
		// All four settings come from the module's feature configuration under the "tencentCos"
		// key, not from the script call; moduleContext is unused here.
		String appId = this.getFeatureValue("tencentCos", "appId");
		String region =  this.getFeatureValue("tencentCos", "region");
		String secretId =  this.getFeatureValue("tencentCos", "secretId");
		String secretKey =  this.getFeatureValue("tencentCos", "secretKey");
		CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
				.setAppidAndRegion(appId, region)
				.setDebuggable(true)
				.builder();
		// The third argument is the lifetime in seconds of the short-term signing credential the
		// provider produces from the secret pair.
		QCloudCredentialProvider credentialProvider =
				new ShortTimeCredentialProvider(secretId, secretKey, 300);

		// The application context is passed so the service's lifetime follows the app rather than
		// the module's own context.
		Context context = this.mContext.getApplicationContext();
		this.cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
	}

	public void jsmethod_putObject(final UZModuleContext moduleContext) {
		String bucket =  this.getFeatureValue("tencentCos", "bucket");
		final String object = moduleContext.optString("object");
		String url = moduleContext.optString("url");
		// Turns the script-supplied path, which may be widget-relative, into a real path for the
		// current widget.
		String realUrl = UZUtility.makeRealPath(url,getWidgetInfo());
		// The random UUID gives each upload its own cache file, so concurrent uploads of
		// the same asset never overwrite each other. The listeners delete it at the end.
		final String newFile = UZUtility.getExternalCacheDir() + UUID.randomUUID().toString() + ".cache";
		// Bundled assets are copied into the per-upload cache file, and the request then reads
		// that copy. If the copy throws, the exception is only printed, and realUrl keeps the
		// asset URL.
		if(realUrl.startsWith("file:///android_asset/")) {
			try {
				InputStream is = UZUtility.guessInputStream(realUrl);
				Util.WriteFileByInputStream(newFile,is);
				realUrl = newFile;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The third argument is the local source path, either the caller's resolved path or the
		// cache copy.
		PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, object, realUrl);
		//设置进度更新回调
		putObjectRequest.setProgressListener(new CosXmlProgressListener() {
			@Override
			public void onProgress(long complete, long target) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "onProgress");
					ret.put("currentSize", complete);
					ret.put("totalSize", target);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Progress events pass false and the final events pass true. For example,
				// onProgress(512, 2048) sends
				// {"eventType":"onProgress","currentSize":512,"totalSize":2048}.
				moduleContext.success(ret,false);
			}
		});

		cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
			@Override
			public void onSuccess(CosXmlRequest request, CosXmlResult result) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "onComplete");
					// accessUrl is the object's address reported by the SDK. key echoes the
					// caller's object name, so the script can match completions to requests.
					ret.put("location", result.accessUrl);
					ret.put("key", object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs on both outcomes. For non-asset uploads no cache file was ever written, so
				// delete just returns false.
				new File(newFile).delete();
				moduleContext.success(ret,true);
			}

			@Override
			public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "onError");
					// Prefers the client-side exception's message, then the service exception's.
					// If both are null, put with a null value leaves msg out of the event.
					ret.put("msg", exception != null ? exception.getMessage()
							: (serviceException != null ? serviceException.getMessage() : null));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new File(newFile).delete();
				moduleContext.success(ret,true);
			}
		});
	}

	public void jsmethod_downloadObject(final UZModuleContext moduleContext) {
		String bucket =  this.getFeatureValue("tencentCos", "bucket");
		final String object = moduleContext.optString("object");
		String url = moduleContext.optString("url");
		final String realUrl = UZUtility.makeRealPath(url,getWidgetInfo());
		// Here the resolved path is the local destination given to the SDK rather than a source
		// file.
		GetObjectRequest getObjectRequest = new GetObjectRequest(bucket, object, realUrl);
		//设置下载进度回调
		getObjectRequest.setProgressListener(new CosXmlProgressListener() {
			@Override
			public void onProgress(long complete, long target) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "onProgress");
					ret.put("currentSize", complete);
					ret.put("totalSize", target);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,false);
			}
		});

		cosXmlService.getObjectAsync(getObjectRequest, new CosXmlResultListener() {
			@Override
			public void onSuccess(CosXmlRequest request, CosXmlResult result) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "onComplete");
					// The reported path is the destination joined with the object key. For
					// example, "/sdcard/dl" and "a/b.png" give "/sdcard/dl/a/b.png".
					ret.put("path", realUrl + "/" + object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,true);
			}

			@Override
			public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "onError");
					ret.put("msg", exception != null ? exception.getMessage()
							: (serviceException != null ? serviceException.getMessage() : null));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,true);
			}
		});
	}

	public void jsmethod_deleteObject(final UZModuleContext moduleContext) {
		String bucket =  this.getFeatureValue("tencentCos", "bucket");
		String object = moduleContext.optString("object");
		// Only the bucket and key are sent. The success event carries nothing but eventType.
		DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(bucket, object);
		cosXmlService.deleteObjectAsync(deleteObjectRequest, new CosXmlResultListener() {
			@Override
			public void onSuccess(CosXmlRequest request, CosXmlResult result) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "onComplete");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,true);
			}

			@Override
			public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "onError");
					ret.put("msg", exception != null ? exception.getMessage()
							: (serviceException != null ? serviceException.getMessage() : null));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,true);
			}
		});
	}

	public void jsmethod_deleteMultipleObject(final UZModuleContext moduleContext) {
		String bucket =  this.getFeatureValue("tencentCos", "bucket");
		JSONArray objects = moduleContext.optJSONArray("objects");
		List<String> objectList = new ArrayList<>();
		// An entry whose getString throws is printed and skipped, so the request may name fewer
		// keys than the script passed.
		for(int i=0; i<objects.length(); i++){
			try {
				objectList.add(objects.getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		DeleteMultiObjectRequest deleteMultiObjectRequest = new DeleteMultiObjectRequest(bucket, objectList);
		// In quiet mode the service reports only failed keys. The result is not read here, so
		// onComplete carries no per-key outcome.
		deleteMultiObjectRequest.setQuiet(true);
		cosXmlService.deleteMultiObjectAsync(deleteMultiObjectRequest, new CosXmlResultListener() {
			@Override
			public void onSuccess(CosXmlRequest request, CosXmlResult result) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "onComplete");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,true);
			}

			@Override
			public void onFail(CosXmlRequest request, CosXmlClientException exception,
			                   CosXmlServiceException serviceException) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "onError");
					ret.put("msg", exception != null ? exception.getMessage()
							: (serviceException != null ? serviceException.getMessage() : null));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Same error shape as the other methods: eventType onError plus msg when either
				// exception supplies one.
				moduleContext.success(ret,true);
			}
		});
	}
}
