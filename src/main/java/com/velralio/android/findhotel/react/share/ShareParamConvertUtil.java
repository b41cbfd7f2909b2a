/*
 * Extracts share content from a ShareParam for each channel. The two WeChat methods serialize a
 * ShareContent to JSON with fastjson, and the email and SMS getters return single ShareDic
 * strings. Every method returns null when the ShareParam or its ShareDic is null, which ShareUtils
 * treats as invalid input.
 */
package com.velralio.android.findhotel.react.share;

import com.alibaba.fastjson.JSON;
import com.velralio.entity.ShareContent;

public class ShareParamConvertUtil {

  /**
   * 返回微信好友分享参数
   * @param shareParam
   * @return
   */
  public static String convertFriendParams(ShareParam shareParam) {
    String jsonParams = null;
    if (null != shareParam && null != shareParam.shareDic) {
      ShareContent shareContent = new ShareContent();
      shareContent.setLink(shareParam.shareDic.shareLink);
      shareContent.setImg_url(shareParam.shareDic.shareThumbImageUrl);
      shareContent.setTitle(shareParam.shareDic.wxShareTitle);
      shareContent.setDesc(shareParam.shareDic.shareMessage);
      jsonParams = JSON.toJSONString(shareContent);
    }
    return jsonParams;
  }

  /**
   * 返回微信朋友圈分享参数
   * @param shareParam
   * @return
   */
  public static String convertTimelineParams(ShareParam shareParam) {
    String jsonParams = null;
    if (null != shareParam && null != shareParam.shareDic) {
      ShareContent shareContent = new ShareContent();
      shareContent.setLink(shareParam.shareDic.shareLink);
      shareContent.setImg_url(shareParam.shareDic.shareThumbImageUrl);
      shareContent.setTitle(shareParam.shareDic.wxFriendTitle);
      shareContent.setDesc(shareParam.shareDic.shareMessage);
      jsonParams = JSON.toJSONString(shareContent);
    }
    return jsonParams;
  }

  /**
   * These getters also return null when the field itself is null, so callers cannot tell a missing
   * ShareDic from a missing text.
   */
  public static String getEmailTitle(ShareParam shareParam) {
    return (null == shareParam || null == shareParam.shareDic) ? null
        : shareParam.shareDic.mailTitle;
  }

  public static String getEmailContent(ShareParam shareParam) {
    return (null == shareParam || null == shareParam.shareDic) ? null
        : shareParam.shareDic.shareMessageMail;
  }

  public static String getSmsContent(ShareParam shareParam) {
    return (null == shareParam || null == shareParam.shareDic) ? null
        : shareParam.shareDic.shareMessage;
  }
}
