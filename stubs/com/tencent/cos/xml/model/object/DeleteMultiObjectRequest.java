// Stand-in for the COS SDK's multi-delete request.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.List;

public class DeleteMultiObjectRequest extends CosXmlRequest {
	public final List<String> keys;

	public DeleteMultiObjectRequest(String bucket, List<String> keys) {
		super(bucket, null, null);
		this.keys = keys;
	}

	/**
	 * Ignored in this stub; in the SDK, quiet mode makes the reply list only failed deletions.
	 */
	public void setQuiet(boolean quiet) {
	}
}
