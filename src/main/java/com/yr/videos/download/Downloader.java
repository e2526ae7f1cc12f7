/*
 * Each download call queues one job on a single worker thread, so downloads run one at a time in
 * call order. A job reports through its DownloadObserver: start first, then either success
 * followed by complete, or one error, and finish last in every case. Requests go through an OkHttp
 * client with BackendAddress as interceptor. On success the title is handed to DownloadHelper for
 * the completion notification.
 */
package com.yr.videos.download;

import android.content.Context;

import com.yr.videos.BackendAddress;
import com.yr.videos.ErrorReporter;
import com.yr.videos.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads single files (the update package) on a background thread. The file is written under
 * a temporary name and renamed when complete; with an MD5 given, a file whose MD5 differs is
 * deleted and reported as a DownloadError.MD5 error. The download's id is its URL.
 */
public class Downloader {

    private static final Downloader INSTANCE = new Downloader();

    /**
     * One thread: a later download waits until the earlier job has returned, whether it succeeded
     * or failed.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendAddress()).build();

    public static Downloader getInstance() {
        return INSTANCE;
    }

    /**
     * @param overwrite replace a file already at dir/fileName (otherwise it is kept when its MD5 matches)
     * @param title     the name shown in the completion notification
     */
    public void download(Context context, String url, String dir, String fileName, boolean overwrite,
                         String md5, String title, DownloadObserver observer) {
        // Only the application context is captured by the job, so a queued download does not keep
        // an Activity alive.
        final Context appContext = context.getApplicationContext();
        executor.execute(() -> run(appContext, url, new File(dir, fileName), overwrite, md5, title, observer));
    }

    private void run(Context context, String url, File file, boolean overwrite, String md5, String title,
                     DownloadObserver observer) {
        observer.onDownloadStart();
        try {
            // With overwrite false and an existing file whose MD5 equals md5 exactly
            // (case-sensitive here), success is reported without any request; a null md5 always
            // downloads.
            if (!overwrite && file.exists() && md5 != null && md5.equals(FileUtil.getFileMd5(file))) {
                succeed(context, url, file, title, observer);
                return;
            }
            File dir = file.getParentFile();
            // getParentFile is non-null here because the file was built from dir.
            if (!dir.exists() && !dir.mkdirs()) {
                observer.onDownloadError(url, new DownloadError(DownloadError.FILE, "cannot create " + dir));
                return;
            }
            // Bytes go to a sibling ".tmp" file, e.g. app.apk downloads as app.apk.tmp, so the
            // final name never holds a partial file.
            File temp = new File(dir, file.getName() + ".tmp");
            // Observers get the temporary file here, not the final one.
            observer.onFileReady(url, temp);
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    observer.onDownloadError(url, new DownloadError(DownloadError.NETWORK, "HTTP " + response.code()));
                    return;
                }
                // OkHttp returns -1 when the length is unknown, so onProgress may receive a total
                // of -1.
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Called after every read, so up to once per 8 KB buffer.
                        observer.onProgress(url, done, total);
                    }
                }
            }
            // This check skips an empty md5 and ignores case, unlike the shortcut above.
            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(FileUtil.getFileMd5(temp))) {
                temp.delete();
                observer.onDownloadError(url, new DownloadError(DownloadError.MD5, "MD5 mismatch"));
                return;
            }
            // The old file is deleted first because renameTo may not replace an existing target.
            if (file.exists()) file.delete();
            if (!temp.renameTo(file)) {
                observer.onDownloadError(url, new DownloadError(DownloadError.FILE, "cannot write " + file));
                return;
            }
            succeed(context, url, file, title, observer);
        } catch (Exception e) {
            ErrorReporter.report(e);
            observer.onDownloadError(url, new DownloadError(DownloadError.NETWORK, String.valueOf(e.getMessage())));
        } finally {
            // onDownloadFinish follows every outcome, including the early returns above.
            observer.onDownloadFinish();
        }
    }

    private void succeed(Context context, String url, File file, String title, DownloadObserver observer) {
        // The title is stored only on success, keyed by URL, so DownloadHelper.notifyComplete can
        // show it.
        DownloadHelper.setTitle(url, title);
        observer.onDownloadSuccess(url, file.getAbsolutePath());
        observer.onDownloadComplete(url, file.getAbsolutePath());
    }
}
