/*
 * Lets a user set a new password in one of two modes, picked by the int extra "type" that initData
 * reads. Mode 0 handles a forgotten password: the user id also comes from the intent and the
 * old-password row is hidden. Mode 1 comes from the personal centre and also requires the old
 * password. The submit button's Click validates the fields for the current mode, then posts to
 * either the reset or the change endpoint through OkHttpClientManager. Both requests show a toast
 * for the result, and the screen closes only when the response status equals "success".
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.app.AppManager;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.bean.Common;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import java.util.HashMap;

/**
 * Program : 重置密码
 */
public class ResetPasswordActivity extends BaseTitleActivity {

    /**
     * 提交
     */
    @Bind(R.id.tv_common_btn)
    TextView tv_common_btn;

    /**
     * 新密码
     */
    @Bind(R.id.et_reset_password1)
    EditText et_reset_password1;

    /**
     * 重复密码
     */
    @Bind(R.id.et_reset_password2)
    EditText et_reset_password2;

    /**
     * 原密码
     */
    @Bind(R.id.et_user_password)
    EditText et_user_password;

    /**
     * 原密码
     */
    @Bind(R.id.ll_user_password)
    LinearLayout ll_user_password;

    /**
     * 类型  0.忘记密码   1.个人中心
     */
    private int type;

    /**
     * Filled only in mode 0, where resetPassword sends it as the account to reset; changePassword
     * takes the id from the logged-in user instead.
     */
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs after addView because it writes to views that come from this layout.
        addView(R.layout.reset_password_activity);
        initData();
    }

    @OnClick({R.id.tv_common_btn})
    protected void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_common_btn:
                if (type == 0) {//忘记密码
                    if (judgeResetInfo()) resetPassword();
                } else if (type == 1) {//个人中心
                    // In mode 1 the old password is checked first, so an empty old-password field
                    // is reported before any problem with the new password.
                    if (jusgeUserPassword())
                        if (judgeResetInfo()) changePassword();
                }
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        HashMap<String, String> map = new HashMap<>();
        // The account comes from the logged-in user held by app rather than from the intent, and
        // the typed old password is sent along with the new one.
        map.put("user_id", app.getUser_2().getId());
        map.put("user_password", getTt(et_user_password));
        map.put("new_password", getTt(et_reset_password1));
        OkHttpClientManager.postAsyn(Urls.news_password, map, new LoadResultCallback<Common>(activity, true) {
            @Override
            public void onResponse(Common response) {
                super.onResponse(response);
                if(StringUtils.isEqualSt(response.getStatus(),"success")){
                    Toasts.showShort(activity, "修改成功");
                    finish();
                }else{
                    Toasts.showShort(activity, "修改失败");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toasts.showShort(activity, "修改失败");
            }
        });
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("new_password", getTt(et_reset_password1));
        OkHttpClientManager.postAsyn(Urls.reset_password, map, new LoadResultCallback<Common>(activity, true) {
            @Override
            public void onResponse(Common response) {
                super.onResponse(response);
                if(StringUtils.isEqualSt(response.getStatus(),"success")){
                    Toasts.showShort(activity, "修改成功");
                    // On success FindPasswordActivity is also finished through AppManager, so
                    // going back does not land the user on that screen.
                    AppManager.getAppManager().finishActivity(FindPasswordActivity.class);
                    finish();
                }else{
                    Toasts.showShort(activity, "修改失败");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toasts.showShort(activity, "修改失败");
            }
        });
    }

    /**
     * 校验重置信息
     */
    private boolean judgeResetInfo() {
        // Checks run in order and stop at the first failure, which shows a single toast. The new
        // password must be non-empty, typed the same twice and 6 to 12 characters long inclusive:
        // "abc12" (5 characters) fails and "abc123" (6) passes.
        boolean result = false;
        if (StringUtils.isEmpty(getTt(et_reset_password1))) {
            Toasts.showShort(this, "请输入新密码");
        } else if (StringUtils.isEmpty(getTt(et_reset_password2))) {
            Toasts.showShort(this, "请确认新密码");
        } else if (!StringUtils.isEqualSt(getTt(et_reset_password1), getTt(et_reset_password2))) {
            Toasts.showShort(this, "两次密码不一样");
        } else if (getTt(et_reset_password1).length() < 6 || getTt(et_reset_password1).length() > 12) {
            Toasts.showShort(this, "密码不能小于6位或密码不能大于12位");
        } else if (getTt(et_reset_password2).length() < 6 || getTt(et_reset_password2).length() > 12) {
            Toasts.showShort(this, "密码不能小于6位或密码不能大于12位");
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 校验登录原密码
     */
    private boolean jusgeUserPassword() {
        boolean result = false;
        if (StringUtils.isEmpty(getTt(et_user_password))) {
            Toasts.showShort(this, "请输入密码");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void initData() {
        tv_common_btn.setText("提交");
        StringUtils.changeColor(tv_common_btn, getCl(R.color.red_D80413));
        tv_middle.setText("重置密码");
        tv_middle.setVisibility(View.VISIBLE);

        showLeftImg();

        // Bundle.getInt returns 0 when the "type" key is absent, which selects forgot-password
        // mode.
        type = getIntent().getExtras().getInt("type");

        if (type == 0) {//忘记密码
            // The old-password row stays hidden in mode 0, and Click never reads that field in
            // this mode.
            ll_user_password.setVisibility(View.GONE);
            user_id = getIntent().getExtras().getString("user_id");
        } else {
            ll_user_password.setVisibility(View.VISIBLE);
        }

    }
}
