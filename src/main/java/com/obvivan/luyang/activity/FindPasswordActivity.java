/*
 * Password recovery screen: the user enters a phone number, requests a verification code, then
 * submits phone and code to get a user id that opens the reset screen. OnClick routes both
 * buttons, and each path validates input first (judgePhone, judgeFindPwd) before posting
 * asynchronously. A TimeCount created on the first code request reports back through timeCount and
 * timeFinish, which disable and re-enable the code button and update its label. onDestroy cancels
 * that counter.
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
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.listener.TimeCountListener;
import com.obvivan.luyang.manager.TimeCount;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import java.util.HashMap;

public class FindPasswordActivity extends BaseTitleActivity implements TimeCountListener {

    @Bind(R.id.tv_common_btn)
    TextView tv_common_btn;
    @Bind(R.id.tv_find_code)
    TextView tv_find_code;
    @Bind(R.id.et_find_phone)
    EditText et_find_phone;
    @Bind(R.id.et_find_code)
    EditText et_find_code;
    /**
     * Created lazily on the first valid code request and reused afterwards; stays null if no code
     * was ever requested.
     */
    private TimeCount timeCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.find_password_layout);
        initData();

    }


    @OnClick({R.id.tv_find_code, R.id.tv_common_btn})
    protected void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_code:
                if (judgePhone()) {
                    if (timeCount == null) {
                        // Built only once; later taps, possible again after timeFinish makes the
                        // button clickable, restart the same instance.
                        timeCount = new TimeCount(60000, 1000, this);
                    }
                    // The countdown starts before the request is sent, so the button is locked
                    // even while the request is in flight or if it fails.
                    timeCount.start();
                    getFindCode();
                }
                break;
            case R.id.tv_common_btn:
                if (judgeFindPwd()) {
                    commitPhone();
                }
                break;
        }
    }

    private void getFindCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", getTt(et_find_phone));
        // type 0 is sent with the phone; the reply is read as a plain map whose status entry must
        // equal success for the sent toast.
        map.put("type", "0");
        OkHttpClientManager.postAsyn(Urls.get_code, map, new LoadResultCallback<HashMap<String, String>>(this) {
            @Override
            public void onResponse(HashMap<String, String> response) {
                if (StringUtils.isEqualSt(response.get("status"), "success")) {
                    Toasts.showShort(activity, "发送成功");
                } else {
                    Toasts.showShort(activity, "获取验证码失败，请稍后重试！");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });

    }

    private void commitPhone() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", getTt(et_find_phone));
        map.put("find_code", getTt(et_find_code));
        OkHttpClientManager.postAsyn(Urls.search_password, map, new LoadResultCallback<Common<String>>(activity, true) {
            @Override
            public void onResponse(Common<String> response) {
                super.onResponse(response);
                if (StringUtils.isEqualSt(response.getStatus(), "success")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    // The reset screen receives type 0 and the user id returned in the response
                    // data.
                    bundle.putString("user_id", response.getData());
                    startActivity(ResetPasswordActivity.class, bundle);
                } else {
                    Toasts.showShort(activity, "验证码不正确");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });


    }

    private boolean judgePhone() {
        boolean result = false;
        if (StringUtils.isEmpty(getTt(et_find_phone))) {
            Toasts.showShort(this, "请输入手机号");
        } else {
            // Only the length is checked: exactly 11 characters passes, so a 10-digit entry is
            // rejected and any 11-character text is accepted.
            if (getTt(et_find_phone).length() != 11) {
                Toasts.showShort(this, "请输入正确手机号");
            } else {
                result = true;
            }
        }

        return result;
    }

    private boolean judgeFindPwd() {
        boolean result = false;
        // Phone validation runs first, so an invalid phone shows only the phone toast and the code
        // is not checked; the code must then be exactly 4 characters, e.g. 12345 fails.
        if (judgePhone()) {
            if (StringUtils.isEmpty(getTt(et_find_code))) {
                Toasts.showShort(this, "请输入验证码");
            } else {
                if (getTt(et_find_code).length() != 4) {
                    Toasts.showShort(this, "验证码是4位");
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    protected void initData() {
        tv_common_btn.setText("提交");
        tv_middle.setText("找回密码");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        StringUtils.changeColor(tv_find_code, getCl(R.color.yellow_F5C300));
        StringUtils.changeColor(tv_common_btn, getCl(R.color.red_D80413));
    }

    @Override
    public void timeCount(long time) {
        // Disabled on every tick so taps during the countdown are ignored; the label shows the
        // remaining value passed in.
        tv_find_code.setClickable(false);
        tv_find_code.setText(time + "秒重新获取");
    }

    @Override
    public void timeFinish() {
        tv_find_code.setText("重新验证");
        tv_find_code.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // The null check covers screens closed before any code was requested.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
