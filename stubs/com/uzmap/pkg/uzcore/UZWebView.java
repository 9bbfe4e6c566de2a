// Stand-in for the APICloud engine's web view: holds what the host hands its modules.
package com.uzmap.pkg.uzcore;

import android.content.Context;

import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class UZWebView {
	public final Context context;
	public final JSONObject features;
	public final String widgetPath;

	public UZWebView(Context context, JSONObject features, String widgetPath) {
		this.context = context;
		this.features = features;
		this.widgetPath = widgetPath;
		UZUtility.host = this;
	}
}
