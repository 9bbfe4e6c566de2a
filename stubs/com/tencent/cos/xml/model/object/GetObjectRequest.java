// Stand-in for the COS SDK's download request.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetObjectRequest extends CosXmlRequest {
	public GetObjectRequest(String bucket, String key, String savePath) {
		super(bucket, key, savePath);
	}
}
