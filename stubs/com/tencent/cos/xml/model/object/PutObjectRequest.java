// Stand-in for the COS SDK's upload request.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class PutObjectRequest extends CosXmlRequest {
	public PutObjectRequest(String bucket, String key, String srcPath) {
		super(bucket, key, srcPath);
	}
}
