// Stand-in for the maker's support library (not served anywhere): the share info a web page gives.
package com.anzogame.bean;

public class ShareBaseBean {
    private String title;
    private String desc;
    private String url;
    private String imgLink;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getImgLink() {
        return imgLink;
    }
}
