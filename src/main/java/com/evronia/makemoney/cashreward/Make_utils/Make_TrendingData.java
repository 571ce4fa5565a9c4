package com.evronia.makemoney.cashreward.Make_utils;

/**
 * One trending video as the server sends it. The field names are the JSON keys.
 */
public class Make_TrendingData {

    private String title, videopath, thumb, lang;

    public Make_TrendingData() {
    }

    public String getTitle() {
        return title;
    }

    public String getVideopath() {
        return videopath;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLang() {
        return lang;
    }
}
