/*
 * Pairs a platform type string with the ShareDic content to share.
 */
package com.velralio.android.findhotel.react.share;

public class ShareParam {

  /**
   * 分享平台
   */
  public String platformType;

  public ShareDic shareDic;

}
