// Stand-in for the COS SDK's service and server: a bucket is a folder of the store, an object a file.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.*;
import com.tencent.cos.xml.listener.*;
import com.tencent.cos.xml.model.*;
import com.tencent.cos.xml.model.object.*;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.*;
import java.util.List;
import java.util.concurrent.Callable;

public class CosXmlService {
	private final CosXmlServiceConfig config;
	private final File store = new File(System.getProperty("cos.store", "target/cos-store"));

	/**
	 * Context and credential provider are ignored, and nothing is signed or sent. The SDK's
	 * service signs each request through the provider and sends it over HTTP.
	 */
	public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
		this.config = config;
	}

	public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
		run(request, listener, () -> {
			copy(new File(request.path), new File(store, request.bucket + "/" + request.key), request.progressListener);
			return "https://" + request.bucket + "-" + config.appId + ".cos." + config.region + ".myqcloud.com/"
					+ request.key;
		});
	}

	public void getObjectAsync(GetObjectRequest request, CosXmlResultListener listener) {
		run(request, listener, () -> {
			File object = new File(store, request.bucket + "/" + request.key);
			if (!object.isFile()) {
				throw new CosXmlServiceException("NoSuchKey: " + request.key);
			}
			copy(object, new File(request.path + "/" + request.key), request.progressListener);
			return null;
		});
	}

	public void deleteObjectAsync(DeleteObjectRequest request, CosXmlResultListener listener) {
		delete(request, listener, List.of(request.key));
	}

	public void deleteMultiObjectAsync(DeleteMultiObjectRequest request, CosXmlResultListener listener) {
		delete(request, listener, request.keys);
	}

	private void delete(CosXmlRequest request, CosXmlResultListener listener, List<String> keys) {
		run(request, listener, () -> {
			File bucket = new File(store, request.bucket);
			if (!bucket.isDirectory()) {
				throw new CosXmlServiceException("NoSuchBucket: " + request.bucket);
			}
			for (String key : keys) {
				new File(bucket, key).delete();
			}
			return null;
		});
	}

	private static void copy(File from, File to, CosXmlProgressListener progress) throws IOException {
		long done = 0;
		long total = from.length();
		byte[] buffer = new byte[8192];
		try (InputStream in = new FileInputStream(from)) {
			to.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(to)) {
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
					// A request with no progress listener throws here and is reported as a client
					// failure, whereas the SDK accepts requests without one.
					progress.onProgress(done += n, total);
				}
			}
		}
	}

	/** Runs the job, which gives the access URL, on a thread of its own. */
	private static void run(CosXmlRequest request, CosXmlResultListener listener, Callable<String> job) {
		new Thread(() -> {
			CosXmlResult result = new CosXmlResult();
			try {
				result.accessUrl = job.call();
			} catch (CosXmlServiceException e) {
				listener.onFail(request, null, e);
				return;
			} catch (Exception e) {
				listener.onFail(request, new CosXmlClientException(e.toString()), null);
				return;
			}
			listener.onSuccess(request, result);
		}).start();
	}
}
