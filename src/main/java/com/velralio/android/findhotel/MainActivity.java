/*
 * React activity hosting the "FindHotel" component, loaded from the findhotel bundle file on disk.
 * It talks to the host app through the host's LocalBroadcastManager, which it reaches by
 * reflection. On creation it shows a loading dialog and registers a receiver that forwards city
 * broadcasts to JS as "AppEvent"; back presses become a broadcast to the host. After the first JS
 * load it cancels the dialog and starts an incremental update, offering a reload when a strong
 * update arrives. It also answers the date picker that MozartCalender starts, using the static
 * callback and calenderParams fields.
 */
package com.velralio.android.findhotel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Globals;
import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.FileUtil;
import com.velralio.android.findhotel.utils.IncrementalUpdateUtils;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Nullable;

public class MainActivity extends BaseReactActivity {
    /**
     * Shared with MozartCalender, which stores the JS callback and raw JSON params here before
     * starting the picker; onActivityResult reads them. Because they are static, each new request
     * overwrites the previous one.
     */
    public static Callback callback = null;
    public static String calenderParams = "";
    /**
     * True until the first loadJSCompleted, so the incremental update runs only once per activity
     * instance.
     */
    private boolean mFirstLoadJSBundleFile = true;

    /**
     * Emits through RCTDeviceEventEmitter; the context passed must be non-null.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Last "ch" extra seen. A broadcast carrying the same value is ignored, so repeats for one
     * channel are not re-sent to JS.
     */
    private String mCurrentCH;
    /**
     * The host's LocalBroadcastManager and the receiver onCreate registered with it, unregistered
     * in onDestroy.
     */
    private Object mLocalBroadcastManager;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInitLoadingDialog();

        try {
            // 通过上层类加载器取得宿主的LocalBroadcastManager
            ClassLoader csl = this.getClass().getClassLoader().getParent().getParent();
            Class<?> clazz = Class.forName("android.support.v4.content.LocalBroadcastManager", false, csl);

            Method method = clazz.getDeclaredMethod("getInstance", Context.class);
            // getInstance is static, hence the null receiver.
            Object localBroadcastManager = method.invoke(null, Globals.getContext());

            BroadcastReceiver br = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts that arrive before the React context exists are dropped.
                    if (getReactContext() != null) {
                        String ch = intent.getStringExtra("ch");
                        if (ch != null && ch.equals(mCurrentCH)) {

                        } else {
                            // A null ch skips this update but still sends the event. For example,
                            // "a" then "a" sends once, and a following null sends again.
                            if (ch != null && !ch.equals(mCurrentCH)) {
                                mCurrentCH = ch;
                            }
                            try {
                                // If the intent has no extras, the exception is caught and no
                                // event is sent. The payload is {bussiLine:"findHotel",
                                // data:{findHotelShow:1, cityName}}.
                                String cityName = intent.getExtras().getString("cityname");
                                WritableMap params = Arguments.createMap();
                                params.putString("bussiLine", "findHotel");
                                WritableMap data = Arguments.createMap();
                                data.putInt("findHotelShow", 1);
                                data.putString("cityName", cityName);
                                params.putMap("data", data);
                                sendEvent(getReactContext(), "AppEvent", params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter("com.velralio.android.findhotel");
            Method registerReceiver = clazz.getDeclaredMethod("registerReceiver",
                    new Class[]{BroadcastReceiver.class, IntentFilter.class});
            registerReceiver.invoke(localBroadcastManager, new Object[]{br, intentFilter});
            // Stored only after registration succeeds, so onDestroy tries to unregister only a
            // receiver that was registered.
            mLocalBroadcastManager = localBroadcastManager;
            mReceiver = br;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            try {
                // unregisterReceiver is looked up on the runtime class of the stored instance, the
                // same class used to register.
                mLocalBroadcastManager.getClass().getDeclaredMethod("unregisterReceiver", BroadcastReceiver.class)
                        .invoke(mLocalBroadcastManager, mReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getMainComponentName() {
        return "FindHotel";
    }

    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return Arrays.<ReactPackage>asList(
                new MainReactPackage(), new MozartPackage()
        );
    }

    @Nullable
    @Override
    protected String getJSBundleFile() {
        // Returned whether or not the file exists; ElongReactInstanceManager checks this same path
        // before context creation starts.
        File fileDir = FileUtil.getFile(this, FindHotelConstants.FIND_HOTEL_MODULE_NAME,
                FindHotelConstants.FIND_HOTEL_MODULE_NAME);
        File file = new File(fileDir, FindHotelConstants.JS_BUNDLE);
        return file.getAbsolutePath();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        try {
            // Instead of finishing the activity, a BACK_PRESSED broadcast is sent to the host; if
            // reflection fails, the error is printed and the back press has no effect.
            ClassLoader csl = this.getClass().getClassLoader().getParent().getParent();
            Class<?> clazz = Class.forName("android.support.v4.content.LocalBroadcastManager", false, csl);

            Method method = clazz.getDeclaredMethod("getInstance", Context.class);
            Object localBroadcastManager = method.invoke(null, Globals.getContext());

            Method sendBroadcastMethod = clazz.getDeclaredMethod("sendBroadcast", Intent.class);
            Intent intent = new Intent("com.velralio.android.home.BACK_PRESSED");
            sendBroadcastMethod.invoke(localBroadcastManager, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadJSCompleted() {
        // The loading dialog is cancelled on every load, but the update below starts only on the
        // first.
        cancelInitLoadingDialog();

        if (mFirstLoadJSBundleFile) {
            mFirstLoadJSBundleFile = false;

            // 首次加载JSBundle进行增量更新操作
            IncrementalUpdateUtils.incrementalUpdate(this, new IncrementalUpdateUtils.StrongUpdateCallback() {
                @Override
                public void onStrongUpdate(PackageJson packageJson) {
                    // The dialog's only button reloads the bundle; the PackageJson passed in is
                    // not used here.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage("抱歉，开发哥哥解决了个小问题，需要重新加载~");
                    builder.setPositiveButton("回到首页", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reloadJSBundleFile();
                        }
                    });
                    builder.create().show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("trace9994", "q1q  111111onActivityResult:" + requestCode + "||||" + resultCode);
        try {
            // With no result intent but stored params, the original dates are echoed back to JS.
            if (data == null && calenderParams != null && !calenderParams.equals("")) {
                JSONObject json = JSON.parseObject(calenderParams);
                String checkinStr = json.getString("checkin");
                String checkoutStr = json.getString("checkout");

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar checkin = Calendar.getInstance();
                checkin.setTime(sdf.parse(checkinStr));

                Calendar checkout = Calendar.getInstance();
                checkout.setTime(sdf.parse(checkoutStr));

                // The millisecond difference is divided by 86,400,000 and truncated to int, so a
                // 72-hour gap gives 3; days is sent as a string.
                int days = (int) ((checkout.getTime().getTime() - checkin.getTime().getTime()) / (24 * 60 * 60 * 1000));
                JSONObject returnJson = new JSONObject();
                returnJson.put("checkin", checkinStr);
                returnJson.put("checkout", checkoutStr);
                returnJson.put("days", days + "");
                callback.invoke("", returnJson.toJSONString());
                // This early return skips the super call at the end of the method.
                return;
            }
            // If data is null at this point, the exception goes to the catch block, which reports
            // an error to JS.
            String result = data.getStringExtra("HotelDatepickerParam");
            Log.v("trace9994", "" + result);
            // A reply is sent only for RESULT_OK with a non-empty extra and a stored callback;
            // otherwise JS gets no answer from this branch.
            if (resultCode == Activity.RESULT_OK && result != null && !result.equals("") && callback != null) {
                MozartCalender.HotelDatepickerParam datepickerParam = new Gson().fromJson(result, MozartCalender.HotelDatepickerParam.class);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                String checkIn = sdf.format(datepickerParam.checkInDate.getTime());
                String checkOut = sdf.format(datepickerParam.checkOutDate.getTime());

                int days = (int) ((datepickerParam.checkOutDate.getTime().getTime() - datepickerParam.checkInDate.getTime().getTime()) / (24 * 60 * 60 * 1000));
                JSONObject returnJson = new JSONObject();
                returnJson.put("checkin", checkIn);
                returnJson.put("checkout", checkOut);
                returnJson.put("days", days + "");

                callback.invoke("", returnJson.toJSONString());
            }
        } catch (Exception e) {
            // Any failure answers with the error JSON as the first argument and an empty second
            // argument.
            if (callback != null) {
                callback.invoke("{\"error\":\"err\"}", "");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
