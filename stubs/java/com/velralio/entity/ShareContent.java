/*
 * Stand-in for the host app's ShareContent: serialises with fastjson as title, imgUrl, desc and
 * link, the names WXUtil reads.
 */
package com.velralio.entity;

public class ShareContent {

    private String title;
    private String imgUrl;
    private String desc;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImg_url(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
