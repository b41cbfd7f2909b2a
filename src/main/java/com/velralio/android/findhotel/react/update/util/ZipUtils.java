/*
 * Extracts a zip or tar archive into a directory and returns true on success, or false if the
 * archive is missing, any entry would land outside the directory, or any I/O step fails. Both
 * methods walk the entries in order, check each one with isWithinDirectory before touching disk,
 * create needed folders with createDir, and copy file bytes through a 2048-byte buffer. Files
 * written before a failure are left in place.
 */
package com.velralio.android.findhotel.react.update.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 * 解压工具
 */
public class ZipUtils {

	public static boolean unZip(String zipFilePath, String outputDirectory) {
		File zipPackage = new File(zipFilePath);
		if (!zipPackage.exists()) {
			return false;
		}
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zipPackage);
			Enumeration<?> entries = zipFile.getEntries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				// The whole extraction stops at the first entry whose name, such as "../x",
				// resolves outside outputDirectory; entries already written stay on disk.
				if (!isWithinDirectory(outputDirectory, new File(outputDirectory, entry.getName()))) {
					return false;
				}
				if (entry.isDirectory()) {
					createDir(outputDirectory, entry.getName());
					continue;
				}
				// 到此处zipentry就是一个文件而非文件夹
				File file = new File(outputDirectory, entry.getName());
				// The parent folder must exist before FileOutputStream opens the file, because an
				// archive can list a file without listing its directory entry first.
				createDir(file.getParent(), null);

				InputStream fis = null;
				OutputStream fos = null;

				try {
					fis = zipFile.getInputStream(entry);
					fos = new FileOutputStream(file);
					int len = 0;
					byte[] bt = new byte[2048];
					while ((len = (fis.read(bt))) != -1) {
						fos.write(bt, 0, len);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Returning here still runs the finally block, so both streams are closed
					// before the method exits.
					return false;
				} finally {
					if (null != fis) {
						fis.close();
					}
					if (null != fos) {
						fos.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (null != zipFile) {
				try {
					zipFile.close();
				} catch (Exception e) {
					e.printStackTrace();
					// A return in finally replaces any pending result, so a failed close turns an
					// otherwise successful extraction into false.
					return false;
				}

			}
		}
		return true;
	}

	public static boolean unTar(String tarFilePath, String outputDirectory) {
		File tarFile = new File(tarFilePath);
		if (!tarFile.exists()) {
			return false;
		}
		TarInputStream tarIn = null;
		try {
			tarIn = new TarInputStream(new FileInputStream(tarFile), 1024 * 2);
			// The target directory is created up front here, while unZip relies on createDir for
			// each parent.
			createDir(outputDirectory, null);

			TarEntry entry = null;
			while ((entry = tarIn.getNextEntry()) != null) {
				if (!isWithinDirectory(outputDirectory, new File(outputDirectory, entry.getName()))) {
					return false;
				}
				if (entry.isDirectory()) {
					createDir(outputDirectory, entry.getName());
					continue;
				}
				// 到此处zipentry就是一个文件而非文件夹
				File file = new File(outputDirectory, entry.getName());
				createDir(file.getParent(), null);

				OutputStream fos = null;
				try {

					fos = new FileOutputStream(file);
					int len = 0;
					byte[] bt = new byte[1024 * 2];
					// TarInputStream.read returns -1 at the end of the current entry, not the
					// whole archive, so this loop copies only this entry's bytes.
					while ((len = (tarIn.read(bt))) != -1) {
						fos.write(bt, 0, len);
					}
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				} finally {
					if (null != fos) {
						fos.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (null != tarIn) {
				try {
					tarIn.close();
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}
	
	private static boolean isWithinDirectory(String outputDirectory, File file) throws IOException {
		// Canonical paths resolve ".." and symbolic links, e.g. base /data/out with entry
		// "../etc/x" gives /data/etc/x, which fails the check.
		String base = new File(outputDirectory).getCanonicalPath();
		String target = file.getCanonicalPath();
		// The trailing separator stops a sibling such as /data/out2/f from passing as a prefix
		// match of /data/out.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}

	private static void createDir(String outputDirectory, String subDir) {
		File file = new File(outputDirectory);
		// A null or blank subDir means the outputDirectory itself is created; the mkdirs result is
		// not checked.
		if (!(subDir == null || subDir.trim().equals(""))) {
			file = new File(outputDirectory + File.separator + subDir);
		}
		if (!file.exists()) {
			file.mkdirs();
		}
	}

}
