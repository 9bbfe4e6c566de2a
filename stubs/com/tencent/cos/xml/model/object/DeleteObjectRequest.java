// Stand-in for the COS SDK's delete request.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class DeleteObjectRequest extends CosXmlRequest {
	public DeleteObjectRequest(String bucket, String key) {
		super(bucket, key, null);
	}
}
