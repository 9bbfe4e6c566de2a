// Stand-in for the COS SDK's service-side error.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
	public CosXmlServiceException(String message) {
		super(message);
	}
}
