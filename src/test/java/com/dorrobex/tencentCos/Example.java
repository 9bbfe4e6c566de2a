// Does the APICloud engine's part: makes the web view and the module, then the calls of a calls
// file in order. Run: mvn -q test -Dtest=Example
package com.dorrobex.tencentCos;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Example {
	/**
	 * The config sits under "tencentCos" in the web view's features, so
	 * getFeatureValue("tencentCos", key) finds each value. Widget paths are read from widgetPath.
	 * The new web view also becomes the static UZUtility.host, so the last module started serves
	 * all path helpers.
	 */
	static tencentCos start(String widgetPath) throws Exception {
		JSONObject config = new JSONObject().put("appId", "1250000000").put("region", "ap-guangzhou")
				.put("secretId", "id").put("secretKey", "key").put("bucket", "examplebucket");
		return new tencentCos(new UZWebView(RuntimeEnvironment.getApplication(),
				new JSONObject().put("tencentCos", config), widgetPath));
	}

	/** Makes one JS call and gives its callbacks once the final one has come. */
	static List<JSONObject> call(tencentCos module, String method, JSONObject params) throws Exception {
		System.out.println(method + " " + params);
		List<JSONObject> callbacks = new ArrayList<>();
		CountDownLatch done = new CountDownLatch(1);
		// The method is looked up as "jsmethod_" plus the name. An unknown name throws
		// NoSuchMethodException, and a failure inside the method comes wrapped in
		// InvocationTargetException.
		tencentCos.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module,
				new UZModuleContext(params, (ret, last) -> {
					System.out.println("  " + ret);
					callbacks.add(ret);
					if (last) {
						done.countDown();
					}
				}));
		if (!method.equals("init")) { // init never calls back
			// The await's result is ignored: if no final callback comes within a minute, whatever
			// arrived so far is returned.
			done.await(1, TimeUnit.MINUTES);
		}
		return callbacks;
	}

	@Test
	public void run() throws Exception {
		tencentCos module = start("example/widget");
		JSONArray calls = new JSONArray(new String(Files.readAllBytes(
				Paths.get(System.getProperty("calls", "example/calls.json")))));
		for (int i = 0; i < calls.length(); i++) {
			call(module, calls.getJSONObject(i).getString("method"), calls.getJSONObject(i).optJSONObject("params"));
		}
	}
}
