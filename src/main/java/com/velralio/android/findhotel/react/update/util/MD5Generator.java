/*
 * Computes a file's MD5 by streaming it through MessageDigest and returns it as lowercase
 * hexadecimal.
 */
package com.velralio.android.findhotel.react.update.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import org.apache.commons.io.IOUtils;

/**
 * 文件 md5（小写十六进制）
 */
public final class MD5Generator {

    public static String getMD5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // A missing or unreadable file throws, and the exception reaches the caller.
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // Reads in 8 KB chunks, so the whole file is never held in memory.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            IOUtils.closeQuietly(in);
        }
        StringBuilder md5 = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each byte gives exactly two digits, such as 0x0a as "0a" and -1 as "ff", so the
            // result is always 32 characters.
            md5.append(String.format("%02x", b));
        }
        return md5.toString();
    }
}
