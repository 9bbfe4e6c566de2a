// Stand-in for the APICloud engine's module context: the params of one JS call and its callback.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.BiConsumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {
	private final JSONObject params;
	private final BiConsumer<JSONObject, Boolean> callback;

	public UZModuleContext(JSONObject params, BiConsumer<JSONObject, Boolean> callback) {
		this.params = params;
		this.callback = callback;
	}

	public String optString(String name) {
		return params.optString(name);
	}

	public JSONArray optJSONArray(String name) {
		return params.optJSONArray(name);
	}

	public void success(JSONObject ret, boolean delete) {
		callback.accept(ret, delete);
	}
}
