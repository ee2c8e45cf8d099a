/*
 * Downloads an APK from a fixed URL into a LuYang folder on external storage and shows its
 * progress in a notification. onHandleIntent calls downSoft, which passes the URL and folder to
 * the OkHttpClientManager download delegate together with a result callback and a progress
 * callback. onBefore and the progress callback redraw one notification with the current percent.
 * onResponse stores the file name taken from the returned path and then calls installApk.
 * installApk starts the system installer only if the file exists, ends in .apk and carries the
 * same signatures as this app.
 */
package com.obvivan.luyang.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.uitls.OkHttpClientManager;

import java.io.File;
import java.util.Arrays;

public class UploadService extends IntentService {

    /**
     * Download folder, built once when the class loads; installApk rebuilds the file path from it.
     */
    private static String Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LuYang";
    String url = "http://www.apk3.com/uploads/soft/201504/yhb.120508.apk";
    /**
     * Every notify call uses this one id, so each progress update replaces the same notification
     * instead of adding another.
     */
    private static int NOTIFICATION_FLAG = 0;
    /**
     * Set in onResponse just before installApk reads it.
     */
    private String filename;
    private NotificationManager mNotifyManager;
    private Notification notify;

    public UploadService() {
        super("UploadService");

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Each intent starts a download of the same url, and the intent's contents are not read.
        downSoft();
    }

    // Downloads the APK with a progress notification, then starts the installer if this app's own
    // certificate signed it
    private void downSoft() {
        OkHttpClientManager.getDownloadDelegate().downloadAsyn(url, Path, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shows the notification at 0% before any bytes arrive.
                showNtifation(0);
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are only logged, so no notification update or install follows.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                // Keeps the text from the last slash onward, slash included; a path ending
                // "/LuYang/app.apk" gives "/app.apk".
                filename = response.substring(response.lastIndexOf("/"));
                installApk();
            }

        }, new OkHttpClientManager.DownProgressCallback() {
            @Override
            public void onProgress(long total, long current) {
                // Float division gives the fraction: 512 of 2048 gives 0.25, times 100 gives 25.
                showNtifation((int)((((float) current) / total) * 100));
            }
        });

    }

    private void showNtifation(int num) {
        // Fetched on the first call and reused for later updates until onDestroy clears it.
        if (mNotifyManager == null) {
            mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        // The second setContentTitle replaces the first, so the title shows the percent.
        notify = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.logo)
                .setTicker("庐生•民生:正在下载。。。请稍后")
                .setContentTitle("庐生•民生")
                .setProgress(100, num, false)
                .setContentTitle("飞吧已下载" + num + "%")
                .setContentIntent(getDefalutIntent(0))
                .getNotification();
        // Tapping the notification also dismisses it.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotifyManager.notify(NOTIFICATION_FLAG, notify);

    }

    public PendingIntent getDefalutIntent(int flags) {
        // Wraps an empty intent with request code 1 and one-shot use; the flags argument is not
        // read.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(), PendingIntent.FLAG_ONE_SHOT);
        return pendingIntent;
    }

    private void installApk() {
        File apkfile = new File(Path + "/" + filename);
        if (!apkfile.exists()) {
            return;
        }
        if (!apkfile.getName().endsWith(".apk")) {
            return;
        }
        PackageManager pm = getPackageManager();
        // Reads the archive's signatures without installing it.
        PackageInfo apk = pm.getPackageArchiveInfo(apkfile.getPath(), PackageManager.GET_SIGNATURES);
        try {
            // Arrays.equals compares the two signature arrays element by element and in order.
            if (apk == null || apk.signatures == null || !Arrays.equals(apk.signatures,
                    pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures)) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up this app's own package also stops the install.
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type together with the file URI routes the view intent to the
        // installer.
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        // A service has no task of its own, so starting an activity from it needs NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If showNtifation is called again on this instance, it fetches the manager anew.
        mNotifyManager = null;
        notify = null;
    }

}
