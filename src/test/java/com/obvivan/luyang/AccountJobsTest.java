/*
 * Drives the account screens under Robolectric against the stub server held in `server`, checking
 * toasts, which screen starts next, and what the server stored: users, sent codes, uploads and
 * suggestions. Some tests reach a logged-in state without the login screen, by fetching the known
 * user with logIn and handing it to the application. Others go through the screens. myTab builds
 * the home screen on its fourth bottom tab. started and back keep an ActivityController, so a
 * screen left underneath can later be paused and resumed and made to re-read what a screen above
 * it changed. personInfo chains these helpers and leaves the home controller in the `index` field
 * for later resumption.
 */
package com.obvivan.luyang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.obvivan.luyang.activity.ChangeInfoActivity;
import com.obvivan.luyang.activity.FindPasswordActivity;
import com.obvivan.luyang.activity.IndexActivity;
import com.obvivan.luyang.activity.LoginActivity;
import com.obvivan.luyang.activity.PersonInfoActivity;
import com.obvivan.luyang.activity.RegisterActivity;
import com.obvivan.luyang.activity.ResetPasswordActivity;
import com.obvivan.luyang.activity.SettingActivity;
import com.obvivan.luyang.activity.SuggestionActivity;
import com.obvivan.luyang.app.LuYangApplaction;
import com.obvivan.luyang.bean.User;
import com.obvivan.luyang.manager.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;

import luyang.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account: register, log in and out, find and change the password, personal info, feedback. */
public class AccountJobsTest extends Jobs {
    /**
     * The phone number of an account the stub server already holds, with password 123456 as logIn
     * and the login tests use it; every test except registration acts on this account.
     */
    private static final String KNOWN = "13800000000";
    /**
     * Set only by personInfo, so tests that open personal info can resume the home screen
     * afterwards; tests that call myTab directly use a local variable of the same name instead.
     */
    private ActivityController<IndexActivity> index;

    /**
     * Only the most recent toast is returned, so checks made right after a click rely on the toast
     * being shown at once; answers that come from the server are awaited with waitForToast
     * instead.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The known user as the server's login answer gives it. */
    private static User logIn() throws Exception {
        // Calls the login endpoint directly over a real connection, bypassing the app's screens;
        // the parameters start with '&', so Urls.login_url must already carry a query string.
        URL url = new URL(Urls.login_url + "&user_name=" + KNOWN + "&user_password=123456");
        try (InputStreamReader r = new InputStreamReader(url.openStream(), "UTF-8")) {
            // The answer's "data" array holds the user at index 0, which Gson maps onto User; an
            // empty or missing array throws and fails the test.
            return new Gson().fromJson(JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("data").get(0), User.class);
        }
    }

    /** The home screen on its 我的 tab. */
    private static ActivityController<IndexActivity> myTab() {
        // setup() creates, starts, resumes and shows the activity, so the tab host exists before
        // tab index 3 is chosen.
        final ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        ((TabHost) index.get().findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The switch to the tab's fragment takes effect later, so waitFor polls until the
        // user-info row of that fragment can be found.
        waitFor(() -> index.get().findViewById(R.id.ll_user_info) != null);
        return index;
    }

    /** Like next(), keeping the controller to bring the screen back later. */
    private static <A extends Activity> ActivityController<A> started(Activity from, Class<A> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken once; the screen is then built from that same intent so that its
        // extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The screen comes to the front again, as when the one above it closes. */
    private static void back(ActivityController<?> screen) {
        // onPause and then onResume run, which is where the screens re-read the logged-in user;
        // the always-true waitFor only gives posted work a turn before the caller checks views.
        screen.pause().resume();
        waitFor(() -> true);
    }

    @Test
    public void registerChecksPhoneCodeAndPasswordThenCreatesTheAccount() {
        // Registration's checks are walked in order: an empty phone, a short phone, a code
        // request, the address dialog, a short password and a wrong code. The real code is then
        // accepted.
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_login_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        click(reg, R.id.tv_register_code);
        assertEquals("请输入手机号", toast());
        // Ten digits, one short of the eleven in a valid number, so the format check fires rather
        // than the empty check.
        type(reg, R.id.et_register_phone, "1390000000");
        click(reg, R.id.tv_register_code);
        assertEquals("请输入正确手机号", toast());
        String phone = "13900000000";
        type(reg, R.id.et_register_phone, phone);
        click(reg, R.id.tv_register_code);
        waitForToast("发送成功");
        // After a successful send, the code button counts down, showing digits followed by the
        // retry text.
        assertTrue(text(reg, R.id.tv_register_code).matches("\\d+秒重新获取"));
        // The server keeps the codes it sent keyed by phone plus a suffix; registration's code
        // lands under ":1" and the find-password flow's under ":0".
        String code = server.codes.get(phone + ":1");

        click(reg, R.id.tv_register_address);
        // Item 1 of the address dialog is 双岗街道; the server stores the chosen address in the user's
        // email field, as the last assertion shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("双岗街道", text(reg, R.id.tv_register_address));
        type(reg, R.id.et_register_code, code);
        // "abc12" has five characters, under the six-character minimum, so the length toast
        // appears immediately, without a server reply.
        type(reg, R.id.et_register_passwrod, "abc12");
        click(reg, R.id.tv_common_btn);
        assertEquals("密码不能小于6位或密码不能大于12位", toast());
        type(reg, R.id.et_register_passwrod, "abc123");
        // Picks a code that cannot be the real one: "1111" if the real code is "0000", otherwise
        // "0000".
        type(reg, R.id.et_register_code, code.equals("0000") ? "1111" : "0000");
        click(reg, R.id.tv_common_btn);
        waitForToast("注册失败"); // the server checks the code, which it never sent back
        assertNull(server.userByAccount(phone));
        type(reg, R.id.et_register_code, code);
        click(reg, R.id.tv_common_btn);
        waitForToast("注册成功");
        // On success the app opens the login screen and finishes registration.
        next(reg, LoginActivity.class);
        assertTrue(reg.isFinishing());
        StubServer.User user = server.userByAccount(phone);
        assertEquals("abc123", user.password);
        assertEquals("双岗街道", user.email);
    }

    @Test
    public void logInFromMyTabShowsTheAccountAndIsRestoredAtTheNextStart() {
        // With an empty nickname, the 我的 tab shows the placeholder 暂无昵称 for a logged-in user,
        // which is checked after login.
        server.userByAccount(KNOWN).nickname = ""; // as a new registration leaves it
        ActivityController<IndexActivity> index = myTab();
        click(index.get(), R.id.ll_user_info);
        LoginActivity login = next(index.get(), LoginActivity.class);
        // An empty phone is refused locally, so the toast is already there without waiting.
        click(login, R.id.tv_common_btn);
        assertEquals("请输入手机号码", toast());
        type(login, R.id.et_login_phone, KNOWN);
        type(login, R.id.et_login_password, "654321");
        click(login, R.id.tv_common_btn);
        waitForToast("登录失败");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_common_btn);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // Login finishing returns to the home screen, and resuming it makes the 我的 tab show the
        // account.
        back(index);
        assertEquals(KNOWN, text(index.get(), R.id.tv_user_phone));
        assertEquals("暂无昵称", text(index.get(), R.id.tv_user_name));

        // The process starts again: Android makes a new application object over the same files.
        LuYangApplaction again = new LuYangApplaction();
        // attach is called through reflection with the old application's base context, as Android
        // does before onCreate. onCreate must then restore the login from storage, so isLogin and
        // the account prove that it was saved.
        ReflectionHelpers.callInstanceMethod(android.app.Application.class, again, "attach",
                ClassParameter.from(Context.class, app().getBaseContext()));
        again.onCreate();
        assertTrue(again.isLogin());
        assertEquals(KNOWN, again.getUser_2().getAccount());
    }

    @Test
    public void logOutFromMyTabAfterConfirming() throws Exception {
        // Starts logged in by giving the application the server's user, without the login screen.
        app().setUser(logIn());
        ActivityController<IndexActivity> index = myTab();
        assertEquals(View.VISIBLE, index.get().findViewById(R.id.rl_user_login_info).getVisibility());
        click(index.get(), R.id.tv_common_btn);
        // On the 我的 tab, tv_common_btn is the logout button. It only opens a confirmation dialog,
        // and pressing the dialog's positive button logs out.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        next(index.get(), LoginActivity.class);
        assertFalse(app().isLogin());
        // Once resumed, the home screen shows the logged-out block and hides the logout button.
        back(index);
        assertEquals(View.VISIBLE, index.get().findViewById(R.id.rl_user_unlogin_info).getVisibility());
        assertEquals(View.GONE, index.get().findViewById(R.id.tv_common_btn).getVisibility());
    }

    @Test
    public void findPasswordWithACodeThenSetsANewOne() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        // This number has no account on the server, so the code request fails.
        type(find, R.id.et_find_phone, "13900000000");
        click(find, R.id.tv_find_code);
        waitForToast("获取验证码失败，请稍后重试！");
        waitFor(() -> text(find, R.id.tv_find_code).equals("重新验证")); // the count down ends
        type(find, R.id.et_find_phone, KNOWN);
        click(find, R.id.tv_find_code);
        waitForToast("发送成功");
        // The find-password flow's code is stored under the ":0" suffix.
        String code = server.codes.get(KNOWN + ":0");
        type(find, R.id.et_find_code, code.equals("0000") ? "1111" : "0000");
        click(find, R.id.tv_common_btn);
        waitForToast("验证码不正确");
        type(find, R.id.et_find_code, code);
        click(find, R.id.tv_common_btn);
        // The code is checked by the server, so the next screen starts only after its answer.
        // peekNextStartedActivity leaves the intent in the queue for next to take.
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        ResetPasswordActivity reset = next(find, ResetPasswordActivity.class);
        // Reached from find-password, the reset screen hides the old-password row; from personal
        // info it shows that row, as changePasswordNeedsTheOldOne checks.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_user_password).getVisibility());

        type(reset, R.id.et_reset_password1, "654321");
        type(reset, R.id.et_reset_password2, "654320");
        click(reset, R.id.tv_common_btn);
        assertEquals("两次密码不一样", toast());
        type(reset, R.id.et_reset_password2, "654321");
        click(reset, R.id.tv_common_btn);
        waitForToast("修改成功");
        // Success finishes both the reset screen and the find-password screen beneath it.
        assertTrue(reset.isFinishing() && find.isFinishing());

        // A fresh login with the new password shows that the server stored it.
        LoginActivity again = open(LoginActivity.class);
        type(again, R.id.et_login_phone, KNOWN);
        type(again, R.id.et_login_password, "654321");
        click(again, R.id.tv_common_btn);
        waitForToast("登录成功");
    }

    /** 我的 → 个人信息, logged in as the known user; 我的 stays in index. */
    private ActivityController<PersonInfoActivity> personInfo() throws Exception {
        // Logs in directly, opens 我的 and taps the user row; for a logged-in user this starts
        // personal info, not login. The home controller is kept in `index` for back(index).
        app().setUser(logIn());
        index = myTab();
        click(index.get(), R.id.ll_user_info);
        return started(index.get(), PersonInfoActivity.class);
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        PersonInfoActivity person = personInfo().get();
        click(person, R.id.tv_person_change_password);
        ResetPasswordActivity reset = next(person, ResetPasswordActivity.class);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_user_password).getVisibility());
        // The server refuses a wrong old password and keeps the old one, so the stored password
        // changes only after the right old password is given.
        type(reset, R.id.et_user_password, "000000");
        type(reset, R.id.et_reset_password1, "654321");
        type(reset, R.id.et_reset_password2, "654321");
        click(reset, R.id.tv_common_btn);
        waitForToast("修改失败");
        type(reset, R.id.et_user_password, "123456");
        click(reset, R.id.tv_common_btn);
        waitForToast("修改成功");
        assertTrue(reset.isFinishing());
        assertEquals("654321", server.userByAccount(KNOWN).password);
    }

    /** The view shows the picture loaded from the url. */
    private static boolean shows(ImageView view, String url) {
        // Bitmaps are compared by identity. The view must hold a BitmapDrawable whose bitmap is
        // one of those Universal Image Loader keeps in its memory cache for exactly this URL; a
        // placeholder or any other drawable gives false.
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) d).getBitmap());
    }

    /**
     * Android's media store, as far as a camera intent needs it: Android has it scan the output file
     * (the app targets SDK 23) and passes on the address it answers; here the file keeps its own.
     */
    public static class MediaScan extends ContentProvider {
        /**
         * Returns the given path back as a file URI under EXTRA_STREAM, so the captured file keeps
         * its own path; the remaining overrides return null, zero or true and hold no data.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void personInfoShowsTheUserAndUploadsACameraPictureAsTheHead() throws Exception {
        // MediaScan must be registered under the media store's authority before the screen opens,
        // so that handling the camera's output reaches its call method.
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        ActivityController<PersonInfoActivity> screen = personInfo();
        final PersonInfoActivity person = screen.get();
        // The server's record for the known user has this nickname and address.
        assertEquals("庐阳居民", text(person, R.id.tv_person_nick));
        assertEquals(KNOWN, text(person, R.id.tv_person_phone));
        assertEquals("三孝口街道", text(person, R.id.tv_person_address));

        click(person, R.id.rl_person_head);
        // Tapping the head opens a dialog whose top entry is the camera choice.
        View photograph = ShadowDialog.getLatestDialog().findViewById(R.id.tv_top);
        assertEquals("拍照", ((TextView) photograph).getText().toString());
        photograph.performClick();
        Intent camera = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its picture to the file it was given.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes a 40×30 PNG into the output file, as a camera app would, and keeps the bytes to
        // compare with what reaches the server.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] picture = Files.readAllBytes(shot.toPath());
        // A RESULT_OK with no data makes the screen start a crop of the shot; a RESULT_OK from the
        // crop then starts the upload.
        shadowOf(person).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(person).receiveResult(crop, Activity.RESULT_OK, null);
        waitForToast("头像上传成功");

        // The server records the upload's path as the user's headpic and keeps the bytes under
        // that path; they must equal the written PNG byte for byte.
        String path = server.userByAccount(KNOWN).headpic;
        assertArrayEquals(picture, server.uploads.get(path));
        final String url = Urls.img_people_url + path;
        // The head view loads the picture from img_people_url plus that path, so the same URL
        // identifies its cached bitmap.
        waitFor(() -> shows((ImageView) person.findViewById(R.id.tv_person_head), url));
        // Personal info is closed fully; the resumed home screen must show the same cached bitmap
        // in its head view.
        screen.pause().stop().destroy();
        back(index);
        waitFor(() -> shows((ImageView) index.get().findViewById(R.id.iv_user_login), url));
    }

    @Test
    public void changeNicknameAndResidence() throws Exception {
        ActivityController<PersonInfoActivity> screen = personInfo();
        PersonInfoActivity person = screen.get();
        click(person, R.id.rl_person_nick);
        ChangeInfoActivity nick = next(person, ChangeInfoActivity.class);
        // One character is under the 2-to-6 limit named in the toast, so it is refused without the
        // server.
        type(nick, R.id.et_change_info, "新");
        click(nick, R.id.tv_right);
        assertEquals("用户昵称位数在2-6位之间", toast());
        type(nick, R.id.et_change_info, "新的昵称");
        click(nick, R.id.tv_right);
        waitForToast("修改成功");
        assertTrue(nick.isFinishing());

        // Clears recorded toasts, so the next wait for the same success text cannot be met by the
        // nickname's toast.
        ShadowToast.reset();
        click(person, R.id.rl_person_address);
        ChangeInfoActivity home = next(person, ChangeInfoActivity.class);
        click(home, R.id.tv_change_info);
        // Item 3 of the address dialog is 海棠街道, which the server stores in the user's email field.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        click(home, R.id.tv_right);
        waitForToast("修改成功");
        assertTrue(home.isFinishing());
        assertEquals("新的昵称", server.userByAccount(KNOWN).nickname);
        assertEquals("海棠街道", server.userByAccount(KNOWN).email);

        // Resuming personal info and then the home screen makes each of them re-read the changed
        // user.
        back(screen);
        assertEquals("新的昵称", text(person, R.id.tv_person_nick));
        assertEquals("海棠街道", text(person, R.id.tv_person_address));
        back(index);
        assertEquals("新的昵称", text(index.get(), R.id.tv_user_name));
    }

    @Test
    public void feedbackNeedsLoginAndTextThenIsCutAt150AndStored() throws Exception {
        ActivityController<IndexActivity> index = myTab();
        click(index.get(), R.id.rl_user_my_settingvg);
        SettingActivity setting = next(index.get(), SettingActivity.class);
        click(setting, R.id.rl_suggestion);
        SuggestionActivity s = next(setting, SuggestionActivity.class);
        // Before login, the submit button opens the login screen instead of sending.
        click(s, R.id.tv_right);
        next(s, LoginActivity.class);

        // Logging in through the application lets the still-open feedback screen submit.
        app().setUser(logIn());
        click(s, R.id.tv_right);
        assertEquals("请输入反馈内容", toast());
        // 160 copies of 灯. The input keeps the first 150, and the counter shows 150 minus the
        // length: 0 here, and 146 for the four characters of 路灯坏了.
        String long160 = new String(new char[160]).replace('\0', '灯');
        type(s, R.id.et_suggestion, long160);
        assertEquals(long160.substring(0, 150), text(s, R.id.et_suggestion));
        assertEquals("0", text(s, R.id.tv_suggestion_num));
        type(s, R.id.et_suggestion, "路灯坏了");
        assertEquals("146", text(s, R.id.tv_suggestion_num));
        EditText input = s.findViewById(R.id.et_suggestion);
        input.setText("路灯灯坏了");
        // The cursor sits after 路灯, so DEL removes the first 灯 and leaves 路灯坏了.
        input.setSelection(2);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)); // deletes at the cursor
        assertEquals("路灯坏了", text(s, R.id.et_suggestion));
        click(s, R.id.tv_right);
        waitForToast("提交成功");
        // The server keeps each suggestion as a two-element array, here "1" followed by the text.
        assertArrayEquals(new String[]{"1", "路灯坏了"}, server.suggestions.get(0));
    }
}
