/*
 * Checks the update flow from two places: at launch, where GuideActivity asks for the version, and
 * from 设置's 检查更新, which first asks for confirmation. When server.version is 2, the launch dialog's
 * negative button or the back key lets the app go on to IndexActivity, while the positive button
 * starts UploadService. The test drives that service by hand: it sets the service's private url
 * field by reflection and runs it twice, first with no package info for the file, then with an
 * archive signed like the installed app. press idles the main looper because a dialog's click
 * reaches its listener through it.
 */
package com.obvivan.luyang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.widget.TabHost;

import com.obvivan.luyang.activity.AboutActivity;
import com.obvivan.luyang.activity.GuideActivity;
import com.obvivan.luyang.activity.IndexActivity;
import com.obvivan.luyang.activity.SettingActivity;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.service.UploadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import luyang.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The version check at start, and 我的 → 设置: 检查更新 and 关于. */
public class SettingsJobsTest extends Jobs {

    /** Starts the launcher's activity and answers the update dialog with the given button (0: the back key). */
    private GuideActivity startAndAnswer(int button) {
        // Built with the launcher's own intent, as a start from the home screen would give.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
        // The dialog appears only after the version reply, so the test polls for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新的版本，请更新", shadowOf(dialog).getTitle().toString());
        // The AlertDialog button constants are negative, so 0 is free to stand for the back key.
        if (button == 0) dialog.onBackPressed();
        else press(dialog, button);
        return guide;
    }

    @Test
    public void newerVersionAtStartOffersTheDownloadAndInstallsIt() throws Exception {
        server.version = "2";
        final GuideActivity cancelled = startAndAnswer(AlertDialog.BUTTON_NEGATIVE);
        waitFor(() -> shadowOf(cancelled).peekNextStartedActivity() != null);
        next(cancelled, IndexActivity.class);
        // Without the reset the next waitFor would find the previous dialog at once.
        ShadowAlertDialog.reset();
        final GuideActivity backed = startAndAnswer(0);
        waitFor(() -> shadowOf(backed).peekNextStartedActivity() != null);
        next(backed, IndexActivity.class);
        ShadowAlertDialog.reset();

        startAndAnswer(AlertDialog.BUTTON_POSITIVE);
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(UploadService.class.getName(), start.getComponent().getClassName());
        byte[] apk = "an apk".getBytes("UTF-8");
        server.uploads.put("upload/luyang.apk", apk);
        // create() alone does not run the work; each handleIntent below runs the download once.
        IntentServiceController<UploadService> controller = Robolectric.buildIntentService(UploadService.class, start).create();
        Field url = UploadService.class.getDeclaredField("url");
        url.setAccessible(true);
        // Points the service at the bytes put under upload/luyang.apk just above.
        url.set(controller.get(), StubServer.SERVER + "upload/luyang.apk");
        // Android reads no app from it (a broken download, say): no installer
        controller.handleIntent();
        waitForReplies();
        assertNull(shadowOf(app()).getNextStartedActivity());
        // signed with the app's own certificate: the installer is started
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        // The installed app and the downloaded archive get the same signature, which the second
        // run needs to start the installer.
        Signature[] own = {new Signature("0a1b2c")};
        pm.getInternalMutablePackageInfo(app().getPackageName()).signatures = own;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app().getPackageName();
        archive.signatures = own;
        // The archive info is registered for the path the service writes to, the LuYang folder on
        // external storage also checked below.
        pm.setPackageArchiveInfo(new File(Environment.getExternalStorageDirectory(), "LuYang/luyang.apk").getPath(), archive);
        controller.handleIntent();

        // A one-slot array, because the lambda can only capture an effectively final variable;
        // activities other than ACTION_VIEW are skipped.
        final Intent[] install = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File file = new File(install[0].getData().getPath());
        assertEquals("LuYang", file.getParentFile().getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        NotificationManager nm = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The service's notification ends at progress 100.
        assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));
    }

    /** 我的 → 设置, as a user reaches it from the home screen. */
    private SettingActivity openSettings() {
        IndexActivity index = open(IndexActivity.class);
        ((TabHost) index.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The 我的 tab's views are built after the tab switch, so the test waits for the settings
        // row.
        waitFor(() -> index.findViewById(R.id.rl_user_my_settingvg) != null);
        click(index, R.id.rl_user_my_settingvg);
        return next(index, SettingActivity.class);
    }

    private void checkUpdate(Activity setting) {
        click(setting, R.id.rl_update);
        // The confirmation dialog is read right after the click, with no wait.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认更新?", shadowOf(dialog).getTitle().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkUpdateSaysCurrentStartsTheDownloadOrFails() {
        SettingActivity setting = openSettings();
        checkUpdate(setting);
        // The server's default version counts as current, so no download starts.
        waitForToast("已是最新版本！");

        server.version = "2";
        checkUpdate(setting);
        // peek leaves the service intent in place for the get on the next line.
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        assertEquals(UploadService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        String update = Urls.update_url;
        // Urls.update_url is static, so the finally block restores it for any test that runs after
        // this one in the same process.
        Urls.update_url = "http://127.0.0.1:1/index.php?r=default/index/banben";
        try {
            checkUpdate(setting);
            waitForToast("下载失败！");
        } finally {
            Urls.update_url = update;
        }
    }

    @Test
    public void aboutShowsTheVersionName() {
        SettingActivity setting = openSettings();
        click(setting, R.id.rl_about);
        AboutActivity about = next(setting, AboutActivity.class);
        assertEquals("当前版本号:1.0", text(about, R.id.tv_about_version)); // the manifest's versionName
    }
}
