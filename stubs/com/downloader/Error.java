// Stand-in for the PRDownloader library, which is not served here: handed to onError when the
// download failed.
package com.downloader;

public class Error {
}
