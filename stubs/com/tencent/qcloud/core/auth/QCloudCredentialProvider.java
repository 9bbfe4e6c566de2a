// Stand-in for the COS SDK's credential provider type.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
