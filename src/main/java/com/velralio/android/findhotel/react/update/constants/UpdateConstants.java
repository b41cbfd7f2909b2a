/*
 * Holds shared update constants, builds per-key file names, caches package descriptions parsed
 * from app assets, and creates each package's working directory under the app's files folder.
 * getPackageJson reads the asset named after a package once and reuses the parsed object
 * afterwards. The UPDATE_RESULT codes are what gets reported for each stage.
 */
package com.velralio.android.findhotel.react.update.constants;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;

/**
 * 描述:
 * 常量类
 *
 */
public final class UpdateConstants {

    public static final HashMap<String, Integer> BIZ_TYPE_MAP = new HashMap<>();
    public static final String CLIENT_TYPE = "3";
    public static final String DEFAULT_VERSION = "91500100";
    public static final int CMD_TYPE = 8;
    private static final String TEMP_FILE_NAME = "_temp";
    /**
     * Cache for getPackageJson, keyed by package name; entries are only ever added, never removed.
     */
    private static final HashMap<String, PackageJson> PACKAGE_JSON_HASH_MAP = new HashMap<>();
    /**
     * Global switch checked by UpdateProvider.update; when it is true, update requests return
     * without doing anything or calling back.
     */
    public static boolean update_disable = false;

    static {
        BIZ_TYPE_MAP.put("main", 0);
        BIZ_TYPE_MAP.put("hotel", 1);
        BIZ_TYPE_MAP.put("flight", 2);
        BIZ_TYPE_MAP.put("groupon", 3);
        BIZ_TYPE_MAP.put("apartment", 4);
        BIZ_TYPE_MAP.put("train", 5);
        BIZ_TYPE_MAP.put("car", 6);
        BIZ_TYPE_MAP.put("", 7);
        BIZ_TYPE_MAP.put("travel_list", 8);
        BIZ_TYPE_MAP.put("tour_pal", 9);
        BIZ_TYPE_MAP.put("local", 10);
        BIZ_TYPE_MAP.put("bus", 11);
        BIZ_TYPE_MAP.put("user_center", 12);
        BIZ_TYPE_MAP.put("inter_hotel", 13);
        BIZ_TYPE_MAP.put("customer_service", 14);
        BIZ_TYPE_MAP.put("housing_resources", 15);
        BIZ_TYPE_MAP.put("ip", 20);
        BIZ_TYPE_MAP.put("findhotel", 26);
    }

    /**
     * For the key "hotel" these helpers give "hotel.zip", "hotel_temp", "hotel_old.tar",
     * "hotel.tar" and "hotel_new.tar".
     */
    public static String getDownloadZipFileName(String key) {
        return key + ".zip";
    }


    public static String getTempFileName(String key) {
        return key + TEMP_FILE_NAME;
    }

    public static String getOldTarName(String key) {
        return key + "_old.tar";
    }

    public static String getPatchTarName(String key) {
        return key + ".tar";
    }

    public static String getNewTarName(String key) {
        return key + "_new.tar";
    }


    public static PackageJson getPackageJson(Context context, String name) {
        PackageJson result = null;
        // A cached null counts as a miss, so the asset is read again.
        if (PACKAGE_JSON_HASH_MAP.containsKey(name)) {
            result = PACKAGE_JSON_HASH_MAP.get(name);
        }
        if (result == null) {
            // For the name "hotel" the asset read is "hotel_package.json".
            result = readPackageJsonFromAssets(context, name + "_package.json");
            PACKAGE_JSON_HASH_MAP.put(name, result);
        }
        return result;
    }

    private static PackageJson readPackageJsonFromAssets(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            String json = IOUtils.toString(in);
            return new Gson().fromJson(json, PackageJson.class);
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked RuntimeException that wraps
            // the IOException, so callers never get a null result for it.
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }


    public static File getBaseFile(Context context, String key) {
        // The path is filesDir/RN/<key>, and any missing parent directories are created on the
        // first request.
        File base = new File(context.getApplicationContext().getFilesDir() + File.separator + "RN" + File.separator + key);
        if (!base.exists()) {
            base.mkdirs();
        }
        return base;
    }

    /**
     * Codes are grouped by stage: 1xx for the update check, 2xx for download, 3xx for failures
     * after download, and 0 for completion.
     */
    public enum UPDATE_RESULT {
        UPDATE_JSON_FAIL(101, "更新信息获取失败"),
        UPDATE_SHOULD_UPDATE(102, "更新信息获取成功，需要更新"),
        UPDATE_NO_UPDATE(103, "更新信息获取成功，无需更新"),
        UPDATE_DOWNLOADING(201, "文件下载中"),
        UPDATE_DOWNLOAD_FAIL(202, "文件下载失败"),
        UPDATE_VALID_FAIL(301, "文件校验失败"),
        UPDATE_UNZIP_FAIL(302, "文件解压失败"),
        UPDATE_COVER_FAIL(303, "文件覆盖失败"),
        UPDATE_PATCH_FAIL(304, "文件合并失败"),
        UPDATE_DECOMPRESS_FAIL(305, "解析tar失败"),
        UPDATE_FINISH(0, "更新完成"),;

        public int code;
        public String message;

        UPDATE_RESULT(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
