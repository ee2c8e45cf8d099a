/*
 * Shows the signed-in user's avatar, nickname, account and email, and lets the user open editors
 * for them or replace the avatar. Tapping the avatar row offers camera or gallery. The chosen
 * picture goes through CropHelper, whose results come back through onActivityResult and the
 * CropHandler callbacks, and commitUserInfo uploads the cropped file. A successful upload stores
 * the new picture name on the shared user object, caches that object and redisplays the avatar,
 * while onResume rereads the user object on every return so edits made elsewhere appear.
 */
package com.obvivan.luyang.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.dialog.DoubleSelectDialog;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.listener.OnDoubleSelectListener;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.ACache;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import java.io.File;

import org.hybridsquad.android.library.CropHandler;
import org.hybridsquad.android.library.CropHelper;
import org.hybridsquad.android.library.CropParams;

public class PersonInfoActivity extends BaseTitleActivity implements CropHandler {

    @Bind(R.id.tv_person_head)
    ImageView tv_person_head;
    @Bind(R.id.tv_person_nick)
    TextView tv_person_nick;
    @Bind(R.id.tv_person_phone)
    TextView tv_person_phone;

    @Bind(R.id.tv_person_address)
    TextView tv_person_address;
    private DoubleSelectDialog doubleSelectDialog;
    /**
     * Created in initData and handed to CropHelper through getCropParams; both picker paths set
     * enable and compress on this one instance before launching.
     */
    private CropParams mCropParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.person_info_layout);
        // initData runs after addView and creates mCropParams, which the picker buttons and the
        // crop callbacks below read.
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText("个人信息");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        mCropParams = new CropParams(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUserInfo();
    }

    private void setUserInfo() {
        // An empty picture name falls back to the bundled default image; otherwise the name is
        // appended to Urls.img_people_url and loaded through ImageLoader.
        if (StringUtils.isEmpty(app.getUser_2().getHeadpic())) {
            tv_person_head.setImageResource(R.mipmap.my_default_img);
        } else {
            ImageLoader.getInstance().displayImage(Urls.img_people_url + app.getUser_2().getHeadpic(), tv_person_head, Common.initImgOption());
        }
        tv_person_nick.setText(app.getUser_2().getNickname());
        tv_person_phone.setText(app.getUser_2().getAccount());
        tv_person_address.setText(app.getUser_2().getEmail());
    }

    @OnClick({R.id.rl_person_head, R.id.rl_person_nick, R.id.rl_person_phone, R.id.rl_person_address, R.id.tv_person_change_password})
    protected void Click(View v) {
        switch (v.getId()) {
            case R.id.rl_person_head:
                // The dialog is built once and reused on later taps; its top button starts the
                // camera and its bottom button the gallery.
                if (doubleSelectDialog == null) {
                    doubleSelectDialog = new DoubleSelectDialog(activity, getSt(R.string.photograph), getSt(R.string.album), new OnDoubleSelectListener() {
                        @Override
                        public void OnClickTopListener() {
                            mCropParams.enable = true;
                            // compress is reset to false on each path, which is the value
                            // onPhotoCropped checks before uploading.
                            mCropParams.compress = false;
                            Intent intent = CropHelper.buildCameraIntent(mCropParams);
                            startActivityForResult(intent, CropHelper.REQUEST_CAMERA);
                        }

                        @Override
                        public void OnClickBottomListener() {
                            mCropParams.enable = true;
                            mCropParams.compress = false;
                            Intent intent = CropHelper.buildGalleryIntent(mCropParams);
                            // The gallery intent is started with REQUEST_CROP and the camera one
                            // with REQUEST_CAMERA; onActivityResult passes either code to
                            // CropHelper.
                            startActivityForResult(intent, CropHelper.REQUEST_CROP);
                        }
                    });
                }
                doubleSelectDialog.showDialog();
                break;
            case R.id.rl_person_nick:
                // ChangeInfoActivity receives type 0 for the nickname row and 1 for the address
                // row.
                startChangeInfoActivity(0);
                break;
            case R.id.rl_person_address:
                startChangeInfoActivity(1);
                break;
            case R.id.tv_person_change_password:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(ResetPasswordActivity.class, bundle);
                break;
            // A tap on rl_person_phone reaches this branch and does nothing.
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is handed to CropHelper with this handler;
        // outcomes arrive through onPhotoCropped, onCompressed, onCancel, onFailed and
        // handleIntent.
        CropHelper.handleResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        CropHelper.clearCacheDir();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void startChangeInfoActivity(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startActivity(ChangeInfoActivity.class, bundle);
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // Uploads only when compression is off; when it is on, onCompressed does the upload
        // instead, so one picture is not sent twice.
        if (!mCropParams.compress) {
            commitUserInfo(uri);
        }
    }

    @Override
    public void onCompressed(Uri uri) {
        commitUserInfo(uri);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailed(String message) {
        Toasts.showShort(this, message);
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        // Launches the intents CropHelper asks for; their results return through onActivityResult
        // with the given request code.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    private void commitUserInfo(Uri uri) {
        // The URI's path is read as a local file; if no file exists there, nothing is uploaded and
        // no message is shown.
        File file = new File(uri.getPath());
        if (file.exists()) {
            // The picture goes as multipart field user_head alongside user_id, with address and
            // nick sent as empty strings.
            OkHttpClientManager.getUploadDelegate().postAsyn(Urls.change_info, "user_head", file,
                    new OkHttpClientManager.Param[]{
                            new OkHttpClientManager.Param("user_id", app.getUser_2().getId()),
                            new OkHttpClientManager.Param("user_address", ""),
                            new OkHttpClientManager.Param("user_nick", "")},
                    new LoadResultCallback<com.obvivan.luyang.bean.Common<String>>(this, true) {
                        @Override
                        public void onError(Request request, Exception e) {
                            e.printStackTrace();
                            Toasts.showShort(PersonInfoActivity.this, "头像上传失败");
                        }

                        @Override
                        public void onResponse(com.obvivan.luyang.bean.Common<String> response) {
                            super.onResponse(response);
                            // Only a status of success counts; the returned data becomes the new
                            // picture name, is saved on the user object, written to ACache under
                            // UserInfo, and loaded into the avatar view.
                            if (StringUtils.isEqualSt(response.getStatus(), "success")) {
                                Toasts.showShort(PersonInfoActivity.this, "头像上传成功");
                                app.getUser_2().setHeadpic(response.getData());
                                ACache.get(getApplicationContext()).put("UserInfo", app.getUser_2());
                                ImageLoader.getInstance().displayImage(Urls.img_people_url + app.getUser_2().getHeadpic(), tv_person_head, Common.initImgOption());
                            } else {
                                Toasts.showShort(PersonInfoActivity.this, "头像上传失败");
                            }
                        }
                    }, this);
        }
    }

    private enum currentType {
        EDITOR, NON_RDITOR
    }

}
