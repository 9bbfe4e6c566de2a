/*
 * Holds one file helper that streams input onto disk.
 */
package com.dorrobex.lib;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class Util {
	/** Writes the stream's bytes to the file at path, replacing it, and closes the stream. */
	public static void WriteFileByInputStream(String path, InputStream in) throws IOException {
		// Closing the caller's stream here also happens when the copy throws, so callers must not
		// reuse the stream afterwards.
		try (InputStream input = in) {
			Files.copy(input, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
