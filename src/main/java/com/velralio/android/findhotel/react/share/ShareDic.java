/*
 * Plain data holder for the share texts, link, thumbnail URL, coordinates and WeChat titles, which
 * ShareParamConvertUtil reads.
 */
package com.velralio.android.findhotel.react.share;

public class ShareDic {

  public String shareLink;

  public String shareThumbImageUrl;

  public String shareMessage;

  public String mailTitle; // 邮件标题

  public String shareMessageWB; // 新浪微博文案

  public String shareMessageMail; // 邮件文案

  public String lat; // 对应的纬度

  public String lon; // 对应的经度

  public String wxShareTitle;

  public String wxFriendTitle;
}
