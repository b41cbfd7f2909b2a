/*
 * Seeds a module's folder from the bundled asset named after the module plus .zip. The asset is
 * copied in as the download zip, unzipped into the module folder and the zip deleted. Then the
 * patch tar the zip is expected to hold is extracted into a subfolder named after the module and
 * renamed to the old tar name, the base later patches start from. getFile builds each path as the
 * module folder plus a child name.
 */
package com.velralio.android.findhotel.react.update.util;

import android.content.Context;

import com.velralio.android.findhotel.react.update.constants.UpdateConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * 文件操作工具类
 */
public final class FileUtil {

    public static void copyDefaultFileFromAssets(final Context context, final String moduleName) {

        File downloadTarFile = getFile(context, moduleName, UpdateConstants.getDownloadZipFileName(moduleName));
        File baseFile = UpdateConstants.getBaseFile(context, moduleName);
        if (downloadTarFile.exists()) {
            FileUtils.deleteQuietly(downloadTarFile);
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(moduleName + ".zip");
            outputStream = new FileOutputStream(downloadTarFile);
            IOUtils.copy(inputStream, outputStream);
        } catch (IOException e) {
            FileUtils.deleteQuietly(downloadTarFile);
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }

        try {
            TarUtil.unZip(baseFile.getAbsolutePath(), downloadTarFile.getAbsolutePath());
        } catch (Exception e) {
            // Any failure, including the non-.zip name check in TarUtil, deletes the whole module
            // folder; the zip is removed either way.
            FileUtils.deleteQuietly(baseFile);
        } finally {
            FileUtils.deleteQuietly(downloadTarFile);
        }

        File patchTarFile = getFile(context, moduleName, UpdateConstants.getPatchTarName(moduleName));
        File file = getFile(context, moduleName, moduleName);
        TarUtil.decompressTar(file.getAbsolutePath(), patchTarFile.getAbsolutePath());

        File oldTarFile = getFile(context, moduleName, UpdateConstants.getOldTarName(moduleName));
        FileUtils.deleteQuietly(oldTarFile);
        patchTarFile.renameTo(oldTarFile);
    }

    public static synchronized File getFile(Context context, String saveKey, String fileGuid) {
        return new File(UpdateConstants.getBaseFile(context, saveKey), fileGuid);
    }

    public synchronized static boolean writeFileFromBytes(File file,
            byte[] bytes) {

        boolean result = false;
        try {
            if (file.exists()) {
                FileUtils.deleteQuietly(file);
            }
            // Returns true only when the file is created anew and written; an IOException or a
            // failed create gives false.
            if (file.createNewFile()) {
                FileUtils.writeByteArrayToFile(file, bytes);
                result = true;
            }
        } catch (IOException e) {
        }
        return result;
    }
}
