/*
 * Shares a webpage link to a WeChat chat or the timeline and checks whether WeChat is installed
 * and new enough. ShareUtils first calls isInstallWeiXinApp or isSupportWXTimeline on its own
 * thread, then one of the share methods. Each share method parses the JSON, downloads the image,
 * shrinks it to a JPEG thumbnail through bmpToByteArray and sends the request. Failures on the
 * share thread are printed and dropped, so the caller gets no result.
 */
package com.velralio.android.findhotel.react.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Sends WeiXin webpage shares on background threads, each through its own api instance. The
 * static api is the one isSupportWXTimeline creates.
 */
public class WXUtil {

	private static final String appId = "YOUR_WECHAT_APP_ID";

	/**
	 * Written only by isSupportWXTimeline; the share methods use their own local instance.
	 */
	private static IWXAPI api;

	/**
	 * Compared against the version WeChat reports through getWXAppSupportAPI; a lower reported
	 * value means timeline sharing is refused.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	private static final String TAG = "WXUtil";

	/**
	 * Edge length in pixels of the square thumbnail; the downloaded image is scaled to 130 by 130
	 * whatever its aspect ratio.
	 */
	private static final int THUMB_SIZE = 130;

	public static void shareHyperlinkToWeiXinFriendCircle(final Context context, final String content) {

		/**
		 * {title : '', imgUrl : '', desc : '', link : ''}
		 */
		new Thread() {
			public void run() {
				try {
					// Expects the keys title, imgUrl, desc and link. The block runs on its own
					// thread because it opens a network stream for the image.
					JSONObject obj = JSONObject.parseObject(content);
					String title = obj.getString("title");
					String imageUrl = obj.getString("imgUrl");
					String description = obj.getString("desc");
					String pageurl = obj.getString("link");
					IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
					api.registerApp(appId);

					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = pageurl;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = title;
					msg.description = description;
					URL url = new URL(imageUrl);
					InputStream is = url.openStream();
					Bitmap bmp = BitmapFactory.decodeStream(is);
					is.close();
					// bmpToByteArray recycles thumbBmp, and the full-size bmp is recycled next,
					// once the thumbnail exists.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
					msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
					bmp.recycle();
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = WXUtil.buildTransaction("webpage");
					req.message = msg;
					// WXSceneTimeline posts to the timeline; shareToWeixinFriend runs the same
					// flow with WXSceneSession to send to a chat.
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					api.sendReq(req);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	public static void shareToWeixinFriend(final Context context, final String content) {

		new Thread() {
			public void run() {
				try {
					JSONObject obj = JSONObject.parseObject(content);
					String imageurl = obj.getString("imgUrl");
					String title = obj.getString("title");
					String description = obj.getString("desc");
					String pageurl = obj.getString("link");

					IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
					api.registerApp(appId);

					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = pageurl;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = title;
					msg.description = description;
					URL url = new URL(imageurl);
					InputStream is = url.openStream();
					Bitmap bmp = BitmapFactory.decodeStream(is);
					is.close();

					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
					msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
					bmp.recycle();
					Log.v("xxxx", "" + msg.thumbData.length);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = WXUtil.buildTransaction("webpage");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;
					api.sendReq(req);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public static boolean isSupportWXTimeline(Context context) {
		boolean isSupport = true;
		if (isInstallWeiXinApp(context)) {
			api = WXAPIFactory.createWXAPI(context, appId);
			if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
				Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_LONG).show();
				isSupport = false;
			}
		} else {
			Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * Compresses to JPEG at quality 80 and returns the bytes. With needRecycle set, the input
	 * bitmap is recycled before returning, so the caller must not use it afterwards. A failure
	 * closing the in-memory stream is only logged.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}

		return result;
	}

	/**
	 * Makes a per-request id from the type followed by the current time in milliseconds; a null
	 * type gives just the number.
	 */
	private static String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Scans installed packages for the name com.tencent.mm and stops at the first match.
	 */
	public static boolean isInstallWeiXinApp(Context context) {
		boolean isInstall = false;
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> pInfoList = pm.getInstalledPackages(0);
		for (PackageInfo packageInfo : pInfoList) {
			if ("com.tencent.mm".equals(packageInfo.packageName)) {
				isInstall = true;
				break;
			}
		}
		return isInstall;
	}
}
