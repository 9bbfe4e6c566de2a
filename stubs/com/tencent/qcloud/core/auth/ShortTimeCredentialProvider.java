// Stand-in for the COS SDK's sign-in: it takes the keys; nothing is signed or checked.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider implements QCloudCredentialProvider {
	public ShortTimeCredentialProvider(String secretId, String secretKey, long seconds) {
	}
}
