/*
 * Loads the native bsdiff library when the class loads and exposes its diff and patch calls on
 * file paths.
 */
package com.velralio.android.findhotel.react.patch;

public class PatchUtils {
	static {
		System.loadLibrary("bsdiff");
	}

	// 比较oldfile跟newfile，产生patchfile
	public native static int diff(String oldfile, String newfile,
			String patchfile);

	// 使用oldfile跟patchfile，合成newfile
	public native static int patch(String oldfile, String patchfile,
			String newfile);

}
