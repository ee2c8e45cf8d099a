/*
 * Shows the user's profile page and switches between a logged-in and a logged-out layout. onResume
 * calls showLoginState every time the fragment comes back, so returning from login, settings or
 * logout redraws the header from app's current user. When logged in, it shows the nickname (or a
 * placeholder), the account, the head picture and a logout button. Click handles the five ids
 * bound by the binder: it routes to profile, login, activity, attention or settings screens, and
 * for the logout button it asks for confirmation, clears the cache and the user, and opens login.
 */
package com.obvivan.luyang.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivan.luyang.R;
import com.obvivan.luyang.activity.LoginActivity;
import com.obvivan.luyang.activity.MyActiveActivity2;
import com.obvivan.luyang.activity.MyAttentionActivity2;
import com.obvivan.luyang.activity.PersonInfoActivity;
import com.obvivan.luyang.activity.SettingActivity;
import com.obvivan.luyang.base.BaseFragment;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.ACache;
import com.obvivan.luyang.uitls.StringUtils;

public class MyFragment extends BaseFragment {
    @Bind(R.id.iv_user_login)
    ImageView iv_user_login;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_user_phone)
    TextView tv_user_phone;
    @Bind(R.id.tv_user_login_register)
    TextView tv_user_login_register;
    @Bind(R.id.rl_user_login_info)
    RelativeLayout rl_user_login_info;
    @Bind(R.id.rl_user_unlogin_info)
    RelativeLayout rl_user_unlogin_info;
    @Bind(R.id.tv_common_btn)
    TextView tv_common_btn;

    /**
     * attachToRoot is false, so the inflated view is returned unattached for the fragment to
     * place.
     */
    @Override
    protected View getVIew(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.my_fragment, container, false);
    }

    /**
     * Nothing is loaded up front; all view state is filled in onResume.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up a login or logout done in another activity.
        showLoginState();
    }

    private void showLoginState() {
        // The logged-in branch shows the info panel and the logout button. The other branch hides
        // them and shows the login prompt.
        if (app.isLogin()) {
            rl_user_login_info.setVisibility(View.VISIBLE);
            rl_user_unlogin_info.setVisibility(View.GONE);
            StringUtils.changeColor(tv_common_btn, getCl(R.color.white_FFFFFF));
            tv_common_btn.setText("退出登录");
            tv_common_btn.setTextColor(getCl(R.color.red_D80413));
            tv_common_btn.setVisibility(View.VISIBLE);
            // An empty nickname shows fixed placeholder text instead of a blank line.
            if (StringUtils.isEmpty(app.getUser_2().getNickname())) {
                tv_user_name.setText("暂无昵称");
            } else {
                tv_user_name.setText(app.getUser_2().getNickname());
            }
            tv_user_phone.setText(app.getUser_2().getAccount());
            // With no head picture the default image is set. Otherwise the picture is loaded from
            // Urls.img_people_url plus the stored file name.
            if (StringUtils.isEmpty(app.getUser_2().getHeadpic())) {
                iv_user_login.setImageResource(R.mipmap.my_default_img);
            } else {
                ImageLoader.getInstance().displayImage(Urls.img_people_url + app.getUser_2().getHeadpic(), iv_user_login, Common.initImgOption());
            }
        } else {
            tv_common_btn.setVisibility(View.GONE);
            rl_user_unlogin_info.setVisibility(View.VISIBLE);
            rl_user_login_info.setVisibility(View.GONE);
            // The image view is reset, so an avatar from an earlier login does not stay after
            // logout.
            iv_user_login.setImageResource(R.mipmap.my_default_img);
            // Two font tags colour the two parts of the prompt differently, using values from
            // getCl.
            tv_user_login_register.setText(Html.fromHtml(" <font color='" + getCl(R.color.black_5F5D5E) + "'>请</font><font color='" + getCl(R.color.red_D80413) + "'>登录/注册</font>"));
        }
    }

    @OnClick(
            {R.id.tv_common_btn, R.id.ll_user_info, R.id.rl_user_my_active, R.id.rl_user_my_attention, R.id.rl_user_my_settingvg}
    )
    protected void Click(View v) {
        switch (v.getId()) {
            // The header routes by login state: profile details when logged in, the login screen
            // when not.
            case R.id.ll_user_info:
                if (app.isLogin()) {
                    startActivity(PersonInfoActivity.class, null);
                } else {
                    startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.rl_user_my_active:
                // The activity and attention pages open only when Common.judgeLogin(activity)
                // returns true.
                if (Common.judgeLogin(activity)) {
                    startActivity(MyActiveActivity2.class, null);
                }
                break;
            case R.id.rl_user_my_attention:
                if (Common.judgeLogin(activity)) {
                    startActivity(MyAttentionActivity2.class, null);
                }
                break;
            case R.id.rl_user_my_settingvg:
                // Settings opens with no login check.
                startActivity(SettingActivity.class, null);

                break;
            case R.id.tv_common_btn:
                // Logout happens only after the positive button is pressed. The negative button
                // just closes the dialog.
                new AlertDialog.Builder(activity).setTitle("确认退出?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The whole ACache for the activity is cleared before the user is set to
                        // null and the login screen is started.
                        ACache.get(activity).clear();
                        app.setUser(null);
                        startActivity(LoginActivity.class, null);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * Clicks arrive through Click via the binder; this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
