// Stand-in for the COS SDK's request base class.
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

public class CosXmlRequest {
	public final String bucket;
	public final String key;
	public final String path;
	public CosXmlProgressListener progressListener;

	protected CosXmlRequest(String bucket, String key, String path) {
		this.bucket = bucket;
		this.key = key;
		this.path = path;
	}

	public void setProgressListener(CosXmlProgressListener progressListener) {
		this.progressListener = progressListener;
	}
}
