/*
 * Starts an update check for the find-hotel front-end package and tells the caller when a forced
 * update applies. It loads the bundled package description, reads the locally stored one from it,
 * passes that to UpdateManager, and in the update callback, when the error code is 0, rereads the
 * stored description and calls onStrongUpdate if its level is "1".
 */
package com.velralio.android.findhotel.utils;

import android.content.Context;
import android.util.Log;

import com.velralio.android.findhotel.FindHotelConstants;
import com.velralio.android.findhotel.react.update.callback.Callback;
import com.velralio.android.findhotel.react.update.constants.UpdateConstants;
import com.velralio.android.findhotel.react.update.core.UpdateManager;
import com.velralio.android.findhotel.react.update.entity.AppToJsUpdateEntity;
import com.velralio.android.findhotel.react.update.entity.AppToJsUpdateError;
import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.PackageInfoStore;

public class IncrementalUpdateUtils {

	private final static String TAG = "IncrementalUpdateUtils";

	/**
	 * 前端升级包
	 * 
	 * @param callback
	 *            强制升级时回调
	 */
	public static void incrementalUpdate(final Context context, final StrongUpdateCallback callback) {
		// Kept final so the callback can reread the store against the same bundled description.
		final PackageJson initPackageJson = UpdateConstants.getPackageJson(context, FindHotelConstants.FIND_HOTEL_MODULE_NAME);
		PackageJson localPackageJson = PackageInfoStore.readPackageJson(context, initPackageJson, false);
		UpdateManager updateManager = UpdateManager.getInstance(context);
		updateManager.update(localPackageJson, new Callback<AppToJsUpdateEntity>() {

			@Override
			public void callback(AppToJsUpdateEntity entity) {
				if (entity != null) {
					AppToJsUpdateError error = entity.getErr();
					if (error != null) {
						int code = error.getCode();
						// Only code 0 reaches the level check; other codes and a null entity end
						// silently.
						if (code == 0) {
							String message = error.getMessage();
							Log.v(TAG, "code:" + code + ",message:" + message);
							// Reread after the update so the level comes from whatever the update
							// stored, not from localPackageJson.
							PackageJson packageJson = PackageInfoStore.readPackageJson(context, initPackageJson, false);
							String level = packageJson.getLevel();
							if ("1".equals(level)) {
								if (callback != null) {
									callback.onStrongUpdate(packageJson);
								}
							}
						}
					} else {
						entity.getData();
					}
				}
			}
		});
	}

	/**
	 * Implemented by callers that must react to a forced update; it receives the freshly reread
	 * package description.
	 */
	public interface StrongUpdateCallback {
		/**
		 * 前端升级包（强制升升级回调）
		 */
		public void onStrongUpdate(PackageJson packageJson);

	}
}
