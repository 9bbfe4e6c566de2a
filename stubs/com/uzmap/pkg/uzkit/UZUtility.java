// Stand-in for the APICloud engine's path and file helpers.
package com.uzmap.pkg.uzkit;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UZUtility {
	private static final String WIDGET = "file:///android_asset/widget/";
	public static UZWebView host;

	public static String makeRealPath(String url, UZWebView widgetInfo) {
		if (url.startsWith("widget://")) {
			return WIDGET + url.substring(9);
		}
		return url.startsWith("fs://") ? widgetInfo.context.getFilesDir() + "/" + url.substring(5) : url;
	}

	public static InputStream guessInputStream(String path) throws IOException {
		// This stub maps asset paths onto host.widgetPath on disk and needs a UZWebView built
		// first, unlike APICloud, which reads assets from the app package.
		return new FileInputStream(path.replace(WIDGET, host.widgetPath + "/"));
	}

	public static String getExternalCacheDir() {
		return host.context.getExternalCacheDir() + "/";
	}
}
