/*
 * Runs the per-module update steps on files in the module's folder, each step reading what the one
 * before wrote. writeDownloadFile stores the download zip, unZipFile extracts it into the folder,
 * patchTar merges old tar and patch tar into the new tar, and isFileValid checks its MD5.
 * decompressTar then extracts it into the temp folder, and coverFile makes that folder the module
 * folder and the new tar the next old tar. getJSBundleFile and checkFirstRun serve startup, and
 * every method is static synchronized, so calls into this class never overlap.
 */
package com.velralio.android.findhotel.react.update.util;

import android.content.Context;

import com.velralio.android.findhotel.react.update.constants.UpdateConstants;
import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.google.gson.Gson;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * 更新辅助类
 */
public final class UpdateHelper {

    /**
     * Any exception, such as invalid JSON, is swallowed and yields null, so callers must check the
     * result.
     */
    public synchronized static <T> T parseJsonStr(String newVersionJson,
            Class<T> classOfT) {

        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(newVersionJson, classOfT);
        } catch (Exception e) {
        }

        return result;
    }

    public static synchronized boolean writeDownloadFile(Context context, String saveKey, byte[] updateFile) {
        File downloadFile = FileUtil.getFile(context, saveKey, UpdateConstants.getDownloadZipFileName(saveKey));
        return FileUtil.writeFileFromBytes(downloadFile, updateFile);
    }

    public static synchronized boolean coverFile(Context context, String saveKey) {

        File tempFile = FileUtil.getFile(context, saveKey, UpdateConstants.getTempFileName(saveKey));
        File baseFile = FileUtil.getFile(context, saveKey, saveKey);

        if (baseFile.exists()) {
            FileUtils.deleteQuietly(baseFile);
        }

        File oldTar = FileUtil.getFile(context, saveKey, UpdateConstants.getOldTarName(saveKey));
        File patchTar = FileUtil.getFile(context, saveKey, UpdateConstants.getPatchTarName(saveKey));
        File newTar = FileUtil.getFile(context, saveKey, UpdateConstants.getNewTarName(saveKey));

        // Old and patch tar are deleted so the new tar can take the old name; the second rename
        // runs only when the first succeeds.
        FileUtils.deleteQuietly(oldTar);
        FileUtils.deleteQuietly(patchTar);

        return tempFile.renameTo(baseFile) &&
                newTar.renameTo(oldTar);
    }

    /**
     * False on a non-.zip name or any exception; the download zip is left in place.
     */
    public static synchronized boolean unZipFile(Context context, String saveKey) {

        File downloadFile = FileUtil.getFile(context, saveKey, UpdateConstants.getDownloadZipFileName(saveKey));
        File tempFolder = UpdateConstants.getBaseFile(context, saveKey);
        boolean result = false;
        try {
            result = TarUtil.unZip(tempFolder.getAbsolutePath(), downloadFile.getAbsolutePath());
        } catch (Exception e) {
        }
        return result;
    }

    public static synchronized boolean isFileValid(Context context, String saveKey, String md5) {
        boolean result = false;
        File newTar = FileUtil.getFile(context, saveKey, UpdateConstants.getNewTarName(saveKey));
        String md5Str = "";
        try {
            md5Str = MD5Generator.getMD5(newTar);
            result = md5Str.equals(md5);
        } catch (Exception e) {
        }
        // A mismatch or hashing failure deletes the new tar, so decompressTar later finds no file
        // to extract. Example: a null expected md5 never equals the computed string, so the file
        // is deleted.
        if (result == false) {
            newTar.delete();
        }
        return result;
    }

    public static synchronized boolean patchTar(Context context, String saveKey) {
        File oldTar = FileUtil.getFile(context, saveKey, UpdateConstants.getOldTarName(saveKey));
        File patchTar = FileUtil.getFile(context, saveKey, UpdateConstants.getPatchTarName(saveKey));
        File newTar = FileUtil.getFile(context, saveKey, UpdateConstants.getNewTarName(saveKey));

        // A stale new tar is removed first; patchFile returns false unless old and patch tar both
        // exist, and any Throwable from the patch also gives false.
        if (newTar.exists()) {
            newTar.delete();
        }


        return TarUtil.patchFile(oldTar, newTar, patchTar);
    }

    public static synchronized boolean decompressTar(Context context, String saveKey) {
        File newTar = FileUtil.getFile(context, saveKey, UpdateConstants.getNewTarName(saveKey));
        File tempFile = FileUtil.getFile(context, saveKey, UpdateConstants.getTempFileName(saveKey));
        // A name not ending in .tar throws IllegalArgumentException, which is not caught here.
        return TarUtil.decompressTar(tempFile.getAbsolutePath(), newTar.getAbsolutePath());
    }

    public synchronized static String getJSBundleFile(final Context context, PackageJson defaultPackageJson) {

        String bundleFile = null;
        String mainFileName = "index.android.jsbundle";
        // Reads the stored value, not the first-start path, and returns null when it can't be
        // parsed or the bundle file is missing.
        PackageJson packageJson = PackageInfoStore.readPackageJson(context, defaultPackageJson, false);
        if (packageJson != null) {
            // Concatenating a File uses its path, giving the module folder's subfolder named after
            // the package name, then the bundle file name.
            File jsBundle = new File(FileUtil.getFile(context, packageJson.getName(), packageJson.getName()) + File.separator + mainFileName);
            if (jsBundle.exists()) {
                bundleFile = jsBundle.getAbsolutePath();
            }

        }

        return bundleFile;
    }

    public synchronized static void checkFirstRun(final Context context, PackageJson defaultPackageJson) {

        // A missing flag counts as a first run.
        boolean isFirstRun = PreferencesUtil.getBooleanByName(context, defaultPackageJson.getName() + "_firstRun", true);
        if (isFirstRun) {
            FileUtil.copyDefaultFileFromAssets(context, defaultPackageJson.getName());
            PackageInfoStore.savePackageJson(context, defaultPackageJson);
            // The flag is cleared only after both steps return, so an exception from them leaves
            // it true and seeding runs again next start.
            PreferencesUtil.setBooleanByName(context, defaultPackageJson.getName() + "_firstRun", false);
        }
    }

    public synchronized static int getBizTypeByName(String pageName) {
        return UpdateConstants.BIZ_TYPE_MAP.get(pageName);
    }

    public synchronized static String getNameByType(int type) {
        String pageName;
        // Codes are not in order and several are unnamed; any unlisted code falls back to "main",
        // so getNameByType(7) returns "main" just like 0.
        switch (type) {
            case 0:
                pageName = "main";
                break;
            case 1:
                pageName = "hotel";
                break;
            case 2:
                pageName = "flight";
                break;
            case 3:
                pageName = "groupon";
                break;
            case 4:
                pageName = "apartment";
                break;
            case 5:
                pageName = "train";
                break;
            case 6:
                pageName = "car";
                break;
            case 11:
                pageName = "bus";
                break;
            case 20:
                pageName = "ip";
                break;
            case 12:
                pageName = "user_center";
                break;
            case 9:
                pageName = "tour_pal";
                break;
            case 10:
                pageName = "local";
                break;
            case 13:
                pageName = "inter_hotel";
                break;
            case 8:
                pageName = "travel_list";
                break;
            case 14:
                pageName = "customer_service";
                break;
            case 15:
                pageName = "housing_resources";
                break;
            case 26:
                pageName = "findhotel";
                break;
            default:
                pageName = "main";
                break;
        }
        return pageName;
    }
}
