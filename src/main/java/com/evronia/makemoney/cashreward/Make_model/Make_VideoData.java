/*
 * Holds one video's display name, video address and thumbnail address, set only in the constructor
 * and read back through the three getters.
 */
package com.evronia.makemoney.cashreward.Make_model;

public class Make_VideoData {

    private String videoName, videoUrl, thumbUrl;

    public Make_VideoData(String videoName, String videoUrl, String thumbUrl) {
        this.videoName = videoName;
        this.videoUrl = videoUrl;
        this.thumbUrl = thumbUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
