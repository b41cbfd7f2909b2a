/*
 * Builds the share menu for a React Native caller and carries out the chosen share. getShareList
 * queries the targets that accept plain text and fills listMap with WeChat friend and timeline
 * rows plus SMS and email rows. It shows them in the single-choice popup with this object as
 * listener. onValueSelected uses the reported position to index the same listMap. It sends WeChat
 * shares through WXUtil, and SMS or email through an explicit Intent to the stored component. The
 * Callback receives an error string only when the ShareParam lacks the needed content.
 */
package com.velralio.android.findhotel.react.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.findhotel.R;
import com.velralio.android.findhotel.react.Utils;
import com.velralio.interfaces.IValueSelectorListener;
import com.facebook.react.bridge.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareUtils implements IValueSelectorListener {

  /**
   * Rows for the popup and the lookup table for onValueSelected. Each map has icon and name, and
   * SMS and email rows also carry componentName.
   */
  List<HashMap<String, Object>> listMap = new ArrayList<HashMap<String, Object>>();

  private Activity mActivity;

  private Context mContext;

  public static String TAG = "ShareUtils";

  /**
   * the action id for value selector pop View
   */
  public static final int VALUE_SELECTOR_SHARE = 1;

  private ShareParam mShareParam;

  private Callback mCallback;

  public ShareUtils(Activity activity, ShareParam shareParam, Callback callback) {
    mActivity = activity;
    mContext = activity;
    mShareParam = shareParam;
    mCallback = callback;
  }

  // 获取设备上的分享列表
  public void getShareList() {
    boolean isContainWeiXinFriend = false;
    boolean isContainWeiXinFriendCircle = false;
    boolean isWeiXinHasCheck = false;
    List<ResolveInfo> appList = getShareTargets(mActivity);
    if (appList.size() > 0) {
      for (int i = 0; i < appList.size(); i++) {
        ResolveInfo ri = appList.get(i);
        ApplicationInfo apinfo = ri.activityInfo.applicationInfo;
        String appName = apinfo.loadLabel(mActivity.getPackageManager()).toString();
        // Reads as (label has neither 微信 nor wechat) or WeChat already handled. So only the first
        // WeChat target takes the else branch, and later WeChat targets fall through to the SMS
        // and email checks.
        if (!appName.contains("微信") && !appName.toLowerCase().contains("wechat") || isWeiXinHasCheck) {
          // 获取短信
          if (appName.contains("信息") || appName.contains("短信") || appName.toLowerCase().contains("messaging")) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_sms);
            map.put("name", "短信");
            map.put("componentName",
                new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));

            // 若有短信信息
            for (int j = 0; j < listMap.size(); j++) {
              HashMap<String, Object> m = listMap.get(j);
              String name = (String) m.get("name");
              if ("短信".equals(name)) {
                listMap.remove(m);
                break;
              }
            }
            listMap.add(map);
          }
          // 获取邮件
          else if (appName.contains("邮件") || appName.toLowerCase().contains("email")) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_email);
            map.put("name", "电子邮件");
            map.put("componentName",
                new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
            // Every matching email target gets its own row named 电子邮件, and its stored component
            // decides which app opens.
            listMap.add(map);
          }
        } else {
          // 添加微信好友
          HashMap<String, Object> map = new HashMap<String, Object>();
          map.put("icon", R.drawable.icon_weixin);
          map.put("name", "微信好友");
          // WeChat rows go to positions 0 and 1, ahead of anything added so far. They carry no
          // componentName because WXUtil handles them.
          listMap.add(0, map);

          // 添加微信朋友圈
          HashMap<String, Object> map1 = new HashMap<String, Object>();
          map1.put("icon", R.drawable.icon_weixinfriendzone);
          map1.put("name", "微信朋友圈");
          listMap.add(1, map1);

          isWeiXinHasCheck = true;
        }
      }

      // 判断微信好友及微信朋友圈是否包含
      for (int j = 0; j < listMap.size(); j++) {
        HashMap<String, Object> m = listMap.get(j);
        String name = (String) m.get("name");
        if ("微信好友".equals(name)) {
          isContainWeiXinFriend = true;
        }
        if ("微信朋友圈".equals(name)) {
          isContainWeiXinFriendCircle = true;
        }
      }

      // 再次检测微信好友及微信朋友圈的添加
      if (!isContainWeiXinFriend) {
        // 添加微信好友
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("icon", R.drawable.icon_weixin);
        map.put("name", "微信好友");
        listMap.add(0, map);
      }
      if (!isContainWeiXinFriendCircle) {
        // 添加微信朋友圈
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("icon", R.drawable.icon_weixinfriendzone);
        map.put("name", "微信朋友圈");
        listMap.add(1, map);
      }

      // Row 0 is passed as the preselected position.
      if (listMap.size() > 0) {
        Utils.popupValueSingleCheckListAutoSelect(
            mActivity,
            VALUE_SELECTOR_SHARE,
            "分享",
            new SimpleAdapter(mActivity, listMap, R.layout.share_list_item, new String[] { "icon",
                "name" }, new int[] { R.id.share_list_item_icon, R.id.share_list_item_textview }),
            0, this);
      }

    } else {
      // With no plain-text target at all there is only a toast, and the WeChat rows are not added.
      Toast.makeText(mActivity.getApplicationContext(), "暂无分享应用", Toast.LENGTH_SHORT)
          .show();
    }
  }

  // 创建电子邮件
  private void createShareMail(String subject, String body, String fileName, int index) {
    try {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
      shareIntent.putExtra(Intent.EXTRA_TEXT, body);
      shareIntent.setComponent((ComponentName) listMap.get(index).get("componentName"));

      if (fileName != null) {
        Uri uri = Uri.fromFile(new File(fileName));
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
      }
      shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mActivity.startActivity(shareIntent);
    } catch (Exception e) {
      LogWriter.logException(TAG, "", e);
    }
  }

  // 创建短信
  private void createShareSms(String msg, int index) {
    try {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
      shareIntent.setComponent((ComponentName) listMap.get(index).get("componentName"));
      shareIntent.setType("text/plain");
      shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      mActivity.startActivity(shareIntent);
    } catch (Exception e) {
      LogWriter.logException(TAG, "", e);
    }
  }

  // 获取当前设别以安装的支持分享的应用列表
  private List<ResolveInfo> getShareTargets(Activity activity) {
    // Lists activities that accept ACTION_SEND with text/plain in the default category. The
    // result, possibly empty, drives getShareList.
    Intent intent = new Intent(android.content.Intent.ACTION_SEND, null);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setType("text/plain");
    PackageManager pm = activity.getPackageManager();
    return pm.queryIntentActivities(intent, 0);
  }

  @Override
  public void onValueSelected(int pActionID, Object... pValues) {
    switch (pActionID) {
    case VALUE_SELECTOR_SHARE: {
      // pValues[0] is the checked position from the popup. An unreadable value falls back to row
      // 0, the WeChat friend row.
      int index = Utils.convertToInt(pValues[0], 0);
      String shareItemName = (String) listMap.get(index).get("name");
      if ("微信朋友圈".equals(shareItemName)) {
    	// isSupportWXTimeline shows its own toast when it returns false, so there is no else
    	// branch here.
    	if (WXUtil.isSupportWXTimeline(mContext)) {
    	  String jsonContent = ShareParamConvertUtil.convertTimelineParams(mShareParam);
    	  if (jsonContent == null) {
    	    // break leaves the switch, so when content is missing the Callback gets the string
    	    // IllegalArgumentException and nothing is shared.
    	    mCallback.invoke("IllegalArgumentException");
    	    break;
          }
          WXUtil.shareHyperlinkToWeiXinFriendCircle(mContext, jsonContent);
        }
      } else if ("微信好友".equals(shareItemName)) {
    	if (WXUtil.isInstallWeiXinApp(mContext)) {
          String jsonContent = ShareParamConvertUtil.convertFriendParams(mShareParam);
          if (jsonContent == null) {
            mCallback.invoke("IllegalArgumentException");
            break;
          }
          WXUtil.shareToWeixinFriend(mContext, jsonContent);
		} else {
			Toast.makeText(mContext, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
		}
      } else if ("电子邮件".equals(shareItemName)) {
        String title = ShareParamConvertUtil.getEmailTitle(mShareParam);
        String content = ShareParamConvertUtil.getEmailContent(mShareParam);
        if (title == null || content == null) {
          mCallback.invoke("IllegalArgumentException");
          break;
        }
        createShareMail(title, content, null, index);
      } else if ("短信".equals(shareItemName)) {
        String content = ShareParamConvertUtil.getSmsContent(mShareParam);
        if (content == null) {
          mCallback.invoke("IllegalArgumentException");
          break;
        }
        createShareSms(content, index);
      }
      break;
    }
    }
  }
 }
