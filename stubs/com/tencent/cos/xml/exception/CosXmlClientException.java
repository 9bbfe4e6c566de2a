// Stand-in for the COS SDK's client-side error.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
	public CosXmlClientException(String message) {
		super(message);
	}
}
