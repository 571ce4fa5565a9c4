// Stand-in for the PRDownloader library, which is not served here: download(url, dirPath,
// fileName).build() gives a DownloadRequest that fetches the URL with an HTTP GET into
// dirPath/fileName.
package com.downloader;

public class PRDownloader {

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
