/*
 * Shows a login form, checks that phone and password are filled in, and posts them to the login
 * endpoint. On success it keeps the first returned user on the app object and closes the screen.
 * onCreate adds the layout before initData, because initData sets text and colour on views from
 * that layout. Click picks a path by view id: open password recovery, switch to registration, or
 * validate and then submit.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.bean.Common;
import com.obvivan.luyang.bean.User;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseTitleActivity {

    @Bind(R.id.et_login_phone)
    EditText et_login_phone;
    @Bind(R.id.et_login_password)
    EditText et_login_password;
    @Bind(R.id.tv_common_btn)
    TextView tv_common_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.login_layout);
        initData();
    }

    @OnClick({R.id.tv_forget_password, R.id.tv_login_register, R.id.tv_common_btn})
    protected void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password: {//找回密码
                startActivity(FindPasswordActivity.class, null);
            }
            break;
            case R.id.tv_login_register: {//用户注册
                // The login screen is finished before registration opens, so it is not left in the
                // back stack beneath the register screen.
                finish();
                startActivity(RegisterActivity.class, null);
            }
            break;
            case R.id.tv_common_btn: {
                // Submission happens only when both fields are non-empty; otherwise judgeLoginInfo
                // has already shown a prompt.
                if (judgeLoginInfo()) {
                    commitLogin();
                }
            }
            break;
        }
    }

    /*
    * 提交登录信息
    * */
    private void commitLogin() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_name", getTt(et_login_phone));
        map.put("user_password", getTt(et_login_password));
        OkHttpClientManager.postAsyn(Urls.login_url, map, new LoadResultCallback<Common<List<User>>>(this, true) {
            @Override
            public void onResponse(Common<List<User>> response) {
                // Only the status "success" counts as a login; any other status shows the failure
                // toast and the screen stays open.
                if (StringUtils.isEqualSt(response.getStatus(), "success")) {
                    // Element 0 of the data list is read, so a success reply must carry at least
                    // one user.
                    app.setUser(response.getData().get(0));
                    Toasts.showShort(activity, "登录成功");
                    finish();
                } else {
                    Toasts.showShort(activity, "登录失败");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });
    }

    /*
    * 判断提交信息是否有问题
    * */
    private boolean judgeLoginInfo() {
        // The phone is checked first, so when both fields are empty only the phone prompt appears.
        boolean success = false;
        if(StringUtils.isEmpty(getTt(et_login_phone))){
            Toasts.showShort(this, "请输入手机号码");
        }else if(StringUtils.isEmpty(getTt(et_login_password))){
            Toasts.showShort(this,"请输入密码");
        }else{
            success = true;
        }
        return success;
    }

    @Override
    protected void initData() {
        // tv_middle and showLeftImg belong to the base title screen; here they set the title text
        // and show the left image.
        tv_middle.setText("登录");
        tv_middle.setVisibility(View.VISIBLE);
        tv_common_btn.setText("提交");
        showLeftImg();
        StringUtils.changeColor(tv_common_btn, getCl(R.color.red_D80413));
    }
}
