// Stand-in for the PRDownloader library, which is not served here: start() runs an HTTP GET on a
// background thread, writes the body to dirPath/fileName and posts every callback to the main
// thread. A transfer that fails while writing deletes the partial file.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    // Nothing here pauses or cancels a request, so these two listeners are never called.
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * start returns nothing in this stub, unlike PRDownloader, where it returns the download id
     * used to pause, resume or cancel the request.
     */
    public void start(final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(dirPath, fileName);
                boolean writing = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        if (connection.getResponseCode() / 100 != 2) {
                            throw new IOException("HTTP " + connection.getResponseCode());
                        }
                        final long totalBytes = connection.getContentLengthLong();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (onStartOrResumeListener != null) {
                                    onStartOrResumeListener.onStartOrResume();
                                }
                            }
                        });
                        file.getParentFile().mkdirs();
                        writing = true;
                        try (InputStream in = connection.getInputStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            long currentBytes = 0;
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                                currentBytes += read;
                                final Progress progress = new Progress(currentBytes, totalBytes);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (onProgressListener != null) {
                                            onProgressListener.onProgress(progress);
                                        }
                                    }
                                });
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (Exception e) {
                    if (writing) {
                        file.delete();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The Error passed here carries no detail in this stub, unlike
                            // PRDownloader, whose Error tells a server error from a connection
                            // error.
                            listener.onError(new Error());
                        }
                    });
                }
            }
        }).start();
    }

}
