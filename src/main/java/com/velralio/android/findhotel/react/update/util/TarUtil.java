package com.velralio.android.findhotel.react.update.util;

import android.text.TextUtils;

import com.velralio.android.findhotel.react.patch.PatchUtils;

import java.io.File;

/**
 * 文件解压缩的提供工具类。
 * <p/>
 * 1、提供tar包的解压工作。
 * <p/>
 * 2、提供差分包的合并工作。
 */
public class TarUtil {

    /**
     * 解压 tar 压缩包。
     *
     * @param unzipTo 解压至地址
     * @param tarPath tar 压缩包路径
     * @return 是否解压成功
     */
    public static boolean decompressTar(String unzipTo, String tarPath) {
        if (TextUtils.isEmpty(tarPath) || !tarPath.endsWith(".tar")) {
            throw new IllegalArgumentException("the file be decompressed is not a tar file");
        }

        return ZipUtils.unTar(tarPath, unzipTo);
    }

    /**
     * 解压 zip 压缩包。
     *
     * @param unzipTo 解压至地址
     * @param tarPath zip 压缩包路径
     * @return 是否解压成功
     */
    public static boolean unZip(String unzipTo, String tarPath) {
        if (TextUtils.isEmpty(tarPath) || !tarPath.endsWith(".zip")) {
            throw new IllegalArgumentException("the file be decompressed is not a zip file");
        }

        return ZipUtils.unZip(tarPath, unzipTo);
    }

    /**
     * 将基准文件与差分包合并，得到新文件
     *
     * @param oldFile   基准文件
     * @param newFile   合并后的新文件
     * @param patchFile Patch 文件
     * @return 是否合并成功
     */
    public static boolean patchFile(File oldFile, File newFile, File patchFile) {
        boolean success = false;
        if (oldFile.exists() && patchFile.exists()) {
            try {
                PatchUtils.patch(oldFile.getAbsolutePath(), patchFile.getAbsolutePath(), newFile.getAbsolutePath());
                success = true;
            } catch (Throwable t) {
                success = false;
            }
        }
        return success;
    }
}
