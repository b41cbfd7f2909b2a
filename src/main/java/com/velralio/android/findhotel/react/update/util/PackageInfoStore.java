/*
 * Keeps each module's PackageJson as a Gson string in preferences under the module name plus
 * "_packageJson". readPackageJson falls back to the default with its version set to
 * DEFAULT_VERSION. On first start it uses the stored value only after isValidFile has checked the
 * old tar's MD5 against the default's package_md5 and re-extracted it into the module folder;
 * otherwise it writes the fallback into preferences.
 */
package com.velralio.android.findhotel.react.update.util;

import android.content.Context;

import com.velralio.android.findhotel.react.update.constants.UpdateConstants;
import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.google.gson.Gson;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * 版本信息存储管理类
 */
public final class PackageInfoStore {

    public synchronized static PackageJson readPackageJson( final Context context, PackageJson defaultPackageJson,
            boolean isFirstStart) {

        PackageJson packageJson = defaultPackageJson.clone();
        packageJson.setVersion(UpdateConstants.DEFAULT_VERSION);
        String defaultJson = new Gson().toJson(packageJson);
        String json;
        if (isFirstStart) {
            if (isValidFile(context, defaultPackageJson)) {
                json = PreferencesUtil.getStringByName(context, defaultPackageJson.getName() + "_packageJson",
                        defaultJson);
                // parseJsonStr gives null for invalid JSON, so the result may be null.
                packageJson = UpdateHelper.parseJsonStr(json, PackageJson.class);

            } else {
                // The unvalidated stored value is replaced and the fallback object is returned.
                PreferencesUtil.setStringByName(context, defaultPackageJson.getName() + "_packageJson", defaultJson);

            }
        } else {
            json = PreferencesUtil.getStringByName(context, defaultPackageJson.getName() + "_packageJson",
                    defaultJson);
            packageJson = UpdateHelper.parseJsonStr(json, PackageJson.class);
        }

        return packageJson;
    }

    public synchronized static void savePackageJson(final Context context, PackageJson jsonPackage) {

        String json = new Gson().toJson(jsonPackage);
        PreferencesUtil.setStringByName(context, jsonPackage.getName() + "_packageJson", json);
    }

    /**
     * Returns false when the old tar is missing, its MD5 differs or hashing throws; otherwise the
     * module folder is deleted, recreated and refilled from the old tar, and the extraction result
     * is returned.
     */
    private static synchronized boolean isValidFile(final Context context, PackageJson defaultPackageJson) {
        boolean flag = false;
        String name = defaultPackageJson.getName();
        File oldTar = FileUtil.getFile(context, name, UpdateConstants.getOldTarName(name));
        if (oldTar.exists()) {
            try {
                String md5 = MD5Generator.getMD5(oldTar);
                if (!md5.equals(defaultPackageJson.getPackage_md5())) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }

            File file = FileUtil.getFile(context, name, name);
            if (file.exists()) {
                FileUtils.deleteQuietly(file);
            }
            file.mkdirs();

            flag = TarUtil.decompressTar(file.getAbsolutePath(), oldTar.getAbsolutePath());
        }
        return flag;
    }
}
