// Stand-in for the COS SDK's service config.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
	public String appId;
	public String region;

	public static class Builder {
		private final CosXmlServiceConfig config = new CosXmlServiceConfig();

		public Builder setAppidAndRegion(String appId, String region) {
			config.appId = appId;
			config.region = region;
			return this;
		}

		/**
		 * Ignored in this stub; the SDK's builder turns on its debug logging.
		 */
		public Builder setDebuggable(boolean debuggable) {
			return this;
		}

		public CosXmlServiceConfig builder() {
			return config;
		}
	}
}
