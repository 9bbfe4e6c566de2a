// Stand-in for the APICloud engine's module base class.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONObject;

public class UZModule {
	protected Context mContext;
	private final UZWebView webView;

	public UZModule(UZWebView webView) {
		this.webView = webView;
		this.mContext = webView.context;
	}

	public String getFeatureValue(String feature, String key) {
		JSONObject config = webView.features.optJSONObject(feature);
		return config == null ? null : config.optString(key, null);
	}

	public UZWebView getWidgetInfo() {
		return webView;
	}
}
