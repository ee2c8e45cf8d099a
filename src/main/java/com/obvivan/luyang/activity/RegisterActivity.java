/*
 * Collects a phone number, verification code, home region and password to create an account. The
 * code button validates the phone, starts a TimeCount countdown and requests a code; TimeCount
 * reports back through timeCount and timeFinish, which lock and relabel the button until the
 * countdown ends. The submit button runs the full field checks before posting the registration,
 * and a successful reply leads to LoginActivity. The region is picked from a list dialog fed by
 * R.array.address.
 */
package com.obvivan.luyang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class RegisterActivity extends BaseTitleActivity implements TimeCountListener {

    @Bind(R.id.tv_register_code)
    TextView tv_register_code;
    @Bind(R.id.tv_common_btn)
    TextView tv_common_btn;

    @Bind(R.id.et_register_phone)
    EditText et_register_phone;

    @Bind(R.id.et_register_code)
    EditText et_register_code;

    @Bind(R.id.tv_register_address)
    TextView tv_register_address;

    @Bind(R.id.et_register_passwrod)
    EditText et_register_passwrod;

    /**
     * Created on the first code request and reused afterwards; cancelled in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Built once with the address list and shown again on later taps.
     */
    private AlertDialog.Builder builder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.register_layout);
        initData();
    }

    @Override
    protected void initData() {
        tv_common_btn.setText("注册");
        tv_middle.setText("注册");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        StringUtils.changeColor(tv_common_btn, getCl(R.color.red_D80413));
        StringUtils.changeColor(tv_register_code, getCl(R.color.yellow_F5C300));
    }

    @OnClick({R.id.tv_register_code, R.id.tv_common_btn, R.id.tv_register_address, R.id.tv_register_login})
    protected void Click(View v) {
        switch (v.getId()) {
            case R.id.tv_register_code:
                // The countdown starts whether or not the code request later succeeds; a failed
                // request only shows a message.
                if (judgePhone()) {
                    if (timeCount == null)
                        timeCount = new TimeCount(60000, 1000, this);
                    timeCount.start();
                    getRegisterCode();
                }
                break;
            case R.id.tv_common_btn:
                if (judgeRegisterInfo())
                    commitRegister();
                break;
            case R.id.tv_register_address:
                if (builder == null) {
                    // The array is read once so the index which from the dialog maps to the same
                    // entry shown in the list; for example, which 2 sets the third entry.
                    final String[] addresses = getResources().getStringArray(R.array.address);
                    builder = new AlertDialog.Builder(activity).setItems(R.array.address, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tv_register_address.setText(addresses[which]);
                        }
                    });
                }
                builder.show();
                break;
            case R.id.tv_register_login:
                finish();
                startActivity(LoginActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void timeCount(long time) {
        // Each tick disables the button and shows the remaining time passed in by TimeCount,
        // followed by the seconds label.
        tv_register_code.setClickable(false);
        tv_register_code.setText(time + "秒重新获取");
    }

    @Override
    public void timeFinish() {
        // When the countdown ends, the button is relabelled and made clickable again for a new
        // request.
        tv_register_code.setText("重新验证");
        tv_register_code.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // timeCount stays null unless a code was requested, hence the check.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    private void getRegisterCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", getTt(et_register_phone));
        map.put("type", "1");//验证码类型
        OkHttpClientManager.postAsyn(Urls.get_code, map, new LoadResultCallback<HashMap<String, String>>(RegisterActivity.this) {
            @Override
            public void onResponse(HashMap<String, String> response) {
                // The reply is read as a plain map; only a status value of success counts as sent,
                // and anything else shows the retry message.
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

    private void commitRegister() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_name", getTt(et_register_phone));
        map.put("register_code", getTt(et_register_code));//验证码
        map.put("user_address", getTt(tv_register_address));
        map.put("user_password", getTt(et_register_passwrod));
        // Only called after judgeRegisterInfo passes; the address is the text chosen from the list
        // dialog.
        OkHttpClientManager.postAsyn(Urls.register_url, map, new LoadResultCallback<Common>(RegisterActivity.this, true) {
            @Override
            public void onResponse(Common response) {
                // On success LoginActivity is started and this screen finished; on failure the
                // form stays filled for another try.
                if (StringUtils.isEqualSt(response.getStatus(), "success")) {
                    Toasts.showShort(activity, "注册成功");
                    startActivity(LoginActivity.class, null);
                    finish();
                } else {
                    Toasts.showShort(activity, "注册失败");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });
    }

    /**
     * Only emptiness and length are checked, and exactly 11 characters are needed: an empty entry
     * gets the first message and a 10-character entry the second.
     */
    private boolean judgePhone() {
        if (StringUtils.isEmpty(getTt(et_register_phone))) {
            Toasts.showShort(this, "请输入手机号");
        } else if (getTt(et_register_phone).length() != 11) {
            Toasts.showShort(this, "请输入正确手机号");
        } else {
            return true;
        }
        return false;
    }

    private boolean judgeRegisterInfo() {
        // Checks stop at the first failing field and show its message, in form order: phone, a
        // 4-character code, a non-empty Chinese region, then a password of 6 to 12 characters
        // inclusive, so 5 characters fail and 12 pass.
        if (judgePhone()) {
            if (StringUtils.isEmpty(getTt(et_register_code))) {
                Toasts.showShort(this, "请输入验证码");
            } else if (getTt(et_register_code).length() != 4) {
                Toasts.showShort(this, "验证码是4位数");
            } else if (StringUtils.isEmpty(getTt(tv_register_address))) {
                Toasts.showShort(this, "请输入常驻地");
            } else if (!StringUtils.isChinese(getTt(tv_register_address))) {
                Toasts.showShort(this, "请输入汉字");
            } else if (StringUtils.isEmpty(getTt(et_register_passwrod))) {
                Toasts.showShort(this, "请输入密码");
            } else if (getTt(et_register_passwrod).length() < 6 || getTt(et_register_passwrod).length() > 12) {
                Toasts.showShort(this, "密码不能小于6位或密码不能大于12位");
            } else {
                return true;
            }
        }
        return false;
    }
}
