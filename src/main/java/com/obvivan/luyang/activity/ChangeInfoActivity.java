/*
 * Edits one user profile value chosen by the intent's type: 0 edits the nickname in a text field,
 * and 1 picks a resident address from a list dialog. Tapping the right title view validates
 * through judgeRule and posts through commitUserInfo. On success the screen finishes, the
 * in-memory user is updated and then cached under "UserInfo".
 */
package com.obvivan.luyang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.bean.Common;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.ACache;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import java.util.HashMap;

public class ChangeInfoActivity extends BaseTitleActivity {
    @Bind(R.id.et_change_info)
    EditText et_change_info;
    @Bind(R.id.tv_change_info)
    TextView tv_change_info;

    /**
     * Holds the intent's type. Only 0 and 1 change the views or allow a submit.
     */
    private int type;

    private AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.change_info_layout);
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText("修改信息");
        tv_right.setText("提交");
        tv_middle.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        showLeftImg();
        // Extras must be present. Any type other than 0 or 1 leaves both views as the layout
        // defines them.
        type = getIntent().getExtras().getInt("type");
        changeInputType();
    }

    private void changeInputType() {
        switch (type) {
            case 0:
                et_change_info.setVisibility(View.VISIBLE);
                tv_change_info.setVisibility(View.GONE);
                et_change_info.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            case 1:
                tv_change_info.setVisibility(View.VISIBLE);
                et_change_info.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.tv_right, R.id.tv_change_info})
    protected void Click(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Each branch runs judgeRule on its own, so with any other type nothing is
                // validated or sent.
                if (judgeRule() && type == 0) {
                    commitUserInfo(getTt(et_change_info), "");
                } else if (judgeRule() && type == 1) {
                    // The address path sends an empty nickname, and the nickname path sends an
                    // empty address, so each request carries one value.
                    commitUserInfo("", getTt(tv_change_info));
                }
                break;
            case R.id.tv_change_info:
                if (type == 1) {
                    // The dialog builder is built once and reused. The captured array maps the
                    // tapped index to the text shown in the label.
                    if (builder == null) {
                        final String[] addresses = getResources().getStringArray(R.array.address);
                        builder = new AlertDialog.Builder(activity).setItems(R.array.address, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv_change_info.setText(addresses[which]);
                            }
                        });
                    }
                    builder.show();
                }
                break;
        }
    }

    /**
     * Type 0 needs a nickname of 2 to 6 characters: "ab" passes, while "a" and a seven-character
     * name fail. Type 1 needs only a non-empty address. Each failure shows its own toast and
     * returns false; other types pass.
     */
    private boolean judgeRule() {
        if (type == 0) {
            if (StringUtils.isEmpty(getTt(et_change_info))) {
                Toasts.showShort(activity, "输入不能为空");
                return false;
            } else if (getTt(et_change_info).length() < 2 || getTt(et_change_info).length() > 6) {
                Toasts.showShort(activity, "用户昵称位数在2-6位之间");
                return false;
            }
        } else if (type == 1) {
            if (StringUtils.isEmpty(getTt(tv_change_info))) {
                Toasts.showShort(activity, "请输入常驻地");
                return false;
            }
        }
        return true;
    }

    private void commitUserInfo(String nick, String address) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", app.getUser_2().getId());
        map.put("user_nick", nick);
        map.put("user_address", address);
        // user_head is always sent empty.
        map.put("user_head", "");
        OkHttpClientManager.postAsyn(Urls.change_info, map, new LoadResultCallback<Common>(activity, true) {
            @Override
            public void onResponse(Common response) {
                // finish does not stop this method, so the local user update below still runs
                // after it.
                super.onResponse(response);
                if (StringUtils.isEqualSt(response.getStatus(), "success")) {
                    Toasts.showShort(activity, "修改成功");
                    finish();
                    if (type == 0) {
                        app.getUser_2().setNickname(getTt(et_change_info));

                    } else {
                        // Any type other than 0 writes the label text to the user through
                        // setEmail.
                        app.getUser_2().setEmail(getTt(tv_change_info));
                    }
                    // Saves the changed user object to the cache under "UserInfo", so later reads
                    // of that key see the edit.
                    ACache.get(getApplicationContext()).put("UserInfo", app.getUser_2());
                } else {
                    Toasts.showShort(activity, "修该失败");
                }
            }

            // After the callback's default error handling, shows the same failure toast as a
            // non-success status.
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toasts.showShort(activity, "修该失败");
            }
        });
    }
}
