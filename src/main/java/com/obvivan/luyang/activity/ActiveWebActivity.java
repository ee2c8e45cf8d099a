/*
 * Shows an activity's web page with a bottom bar holding its address, end date and a join button.
 * initData reads the activity's id, address, end time and joined flag from the intent extras. It
 * formats the end time, sets the button state, picks a web cache mode from the network type and
 * loads the page. A tap on the button goes through Click to commitActive, which posts a join
 * request for a logged-in user and disables the button on success.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@Deprecated
public class ActiveWebActivity extends BaseTitleActivity {

    @Bind(R.id.wv_web)
    WebView wv_web;
    @Bind(R.id.ll_web_bottom)
    LinearLayout ll_web_bottom;
    @Bind(R.id.tv_web_visitor)
    TextView tv_web_visitor;
    @Bind(R.id.tv_web_address)
    TextView tv_web_address;
    @Bind(R.id.tv_web_date)
    TextView tv_web_date;

    private String end_date;
    private String active_id;
    private String current_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.web_layout);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        tv_middle.setText("民生•庐阳");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        StringUtils.changeColor(tv_web_visitor, getCl(R.color.red_D80413));
        ll_web_bottom.setVisibility(View.VISIBLE);
        Common.intitWeb(wv_web, this);

        // Intent extras are required here. end_time is a string of seconds since the epoch, and
        // type selects the button state below.
        end_date = getIntent().getExtras().getString("end_time");
        current_address = getIntent().getExtras().getString("address");
        active_id = getIntent().getExtras().getString("id");
        int type = getIntent().getExtras().getInt("type");
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String time = "";
        try {
            // Seconds are multiplied by 1000 to get milliseconds. If parsing fails, the trace is
            // printed and the date label stays empty.
            Date date = new Date(Long.parseLong(end_date) * 1000);
            time = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_web_address.setText(current_address);
        tv_web_date.setText(time);
        // Type 0 enables joining only while the end time is still ahead of the current clock;
        // otherwise the button shows an ended state. Any other type shows the already-joined text,
        // disabled.
        if (type == 0) {
            if ((Long.parseLong(end_date)) * 1000 > System.currentTimeMillis()) {
                tv_web_visitor.setText("点击参加");
                tv_web_visitor.setEnabled(true);
            } else {
                tv_web_visitor.setText("已经结束");
                tv_web_visitor.setEnabled(false);
            }
        } else {
            tv_web_visitor.setText("已经参加");
            tv_web_visitor.setEnabled(false);
        }
        // Network type 0 makes the page load from cache first and fall back to the network. Other
        // types use the default cache rules.
        if (app.getNetworkType() == 0) {
            //优先使用缓存
            wv_web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            //默认的缓存使用模式
            wv_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // The page URL appends the activity column and the activity id to the shared base URL.
        String url = Urls.web_url + "&col=huodong&id=" + active_id;
        wv_web.loadUrl(url);
    }

    @OnClick({R.id.tv_web_visitor})
    protected void Click() {
        switch (R.id.tv_web_visitor) {
            case R.id.tv_web_visitor:
                commitActive();
                break;
        }
    }

    /**
     * Nothing is sent unless Common.judgeLogin accepts the current state. The request carries the
     * user's id and the activity id.
     */
    private void commitActive() {
        HashMap<String, String> map = new HashMap<String, String>();
        if (Common.judgeLogin(this)) {
            map.put("user_id", app.getUser_2().getId());
            map.put("active", active_id);
            OkHttpClientManager.postAsyn(Urls.visit_active, map, new LoadResultCallback<com.obvivan.luyang.bean.Common>(activity, true) {
                @Override
                public void onResponse(com.obvivan.luyang.bean.Common response) {
                    // Only a status of exactly "success" counts as joined. It then shows a toast,
                    // changes the button text and disables the button so the request cannot
                    // repeat.
                    if (StringUtils.isEqualSt(response.getStatus(), "success")) {
                        Toasts.showShort(activity, "参加成功");
                        tv_web_visitor.setText("参加成功");
                        tv_web_visitor.setEnabled(false);
                    } else {
                        Toasts.showShort(activity, "参加失败");
                    }

                }

                // Errors get only the callback's default handling.
                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                }
            });
        }
    }
}
