/*
 * Checks the module's upload, download and delete calls end to end against the file-backed stub
 * COS service. Each test gets a fresh temporary folder holding the store and a 10-byte source
 * file, and starts and inits a new module before issuing calls through Example.call.
 */
package com.dorrobex.tencentCos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class tencentCosTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private tencentCos module;
	private String root;

	@Before
	public void init() throws Exception {
		root = folder.getRoot().getPath();
		// This is set before the module is started and initialised, because the stub service fixes
		// its store folder when it is constructed.
		System.setProperty("cos.store", root + "/store");
		// "some bytes" is 10 bytes, less than the stub's 8192-byte buffer, so an upload gives
		// exactly one progress callback of 10 out of 10.
		Files.write(Paths.get(root, "a.txt"), "some bytes".getBytes());
		module = Example.start(root);
		Example.call(module, "init", null);
	}

	private List<JSONObject> call(String method, String object, String url) throws Exception {
		// org.json drops a key that is put with null, so a null url sends only the object.
		return Example.call(module, method, new JSONObject().put("object", object).put("url", url));
	}

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(root, path)));
	}

	@Test
	public void uploadsFromFilePathAndWidget() throws Exception {
		List<JSONObject> callbacks = call("putObject", "d/a", root + "/a.txt");
		assertEquals("{\"eventType\":\"onProgress\",\"currentSize\":10,\"totalSize\":10}", callbacks.get(0).toString());
		// The stub builds the location as bucket-appId.cos.region.myqcloud.com/key from the
		// Example.start config.
		assertEquals("https://examplebucket-1250000000.cos.ap-guangzhou.myqcloud.com/d/a", callbacks.get(1).get("location"));
		assertEquals("w", call("putObject", "w", "widget://a.txt").get(1).get("key"));
		assertEquals("some bytes" + "some bytes", read("store/examplebucket/d/a") + read("store/examplebucket/w"));
	}

	@Test
	public void downloadsToUrlSlashObject() throws Exception {
		call("putObject", "d/a", root + "/a.txt");
		// The stub saves to url + "/" + key and keeps the key's folders, so d/a lands at down/d/a.
		assertEquals(root + "/down/d/a", call("downloadObject", "d/a", root + "/down").get(1).get("path"));
		assertEquals("some bytes", read("down/d/a"));
	}

	@Test
	public void deletesOneAndMany() throws Exception {
		for (String object : new String[] {"a", "b", "c"}) {
			call("putObject", object, root + "/a.txt");
		}
		assertEquals("onComplete", call("deleteObject", "a", null).get(0).get("eventType"));
		assertEquals("onComplete", Example.call(module, "deleteMultipleObject",
				new JSONObject().put("objects", new JSONArray("[b, c]"))).get(0).get("eventType"));
		// Deletes remove only files, so the bucket folder stays but has no entries.
		assertEquals(0, new File(root, "store/examplebucket").list().length);
	}

	@Test
	public void missingSourceOrKeyGivesOnErrorWithMsg() throws Exception {
		// In the stub, a missing source fails on open as a client error, and a missing key fails
		// as a NoSuchKey service error.
		for (List<JSONObject> error : List.of(call("putObject", "x", root + "/x"), call("downloadObject", "x", root))) {
			assertEquals("onError", error.get(0).get("eventType"));
			assertFalse(error.get(0).getString("msg").isEmpty());
		}
	}
}
