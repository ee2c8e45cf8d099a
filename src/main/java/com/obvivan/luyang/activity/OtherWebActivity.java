/*
 * Shows a web page for one item, built from Urls.web_url plus the id extra, and for type 0 a
 * comment section below it. initData reads the extras and sets up the web view. It also builds the
 * comment list, whose footer opens MoreCommentsActivity, and fetches the first comment page.
 * Tapping send checks login and non-empty input; commitComment then posts the text and puts the
 * returned comment at the top of the shared list. A TextWatcher caps the input at 50 characters,
 * and finish removes the window's views before closing.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.CommentAdapter;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.bean.Comment;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;
import com.obvivan.luyang.view.MeasureListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class OtherWebActivity extends BaseTitleActivity {

    @Bind(R.id.wv_new_detials)
    WebView wv_new_detials;
    @Bind(R.id.lv_new_detials)
    MeasureListView lv_new_detials;
    @Bind(R.id.rl_comment_bottom)
    RelativeLayout rl_comment_bottom;
    @Bind(R.id.et_comment_input)
    EditText et_comment_input;
    @Bind(R.id.sv_web_content)
    ScrollView sv_web_content;
    private String current_url;
    private String id;
    /**
     * Taken from the "type" extra: 0 shows the comment bar and list and loads comments, and any
     * other value hides both.
     */
    private int type;
    private List<Comment> list; // 评论列表
    private CommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.web_comment);
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText("民生•庐阳");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        Common.intitWeb(wv_new_detials, this);
        et_comment_input.addTextChangedListener(watcher);
        // The footer passes only the item id in a Bundle to MoreCommentsActivity.
        View view = getLayoutInflater().inflate(R.layout.bottom_footer, null);
        TextView tv_footer_item = (TextView) view.findViewById(R.id.tv_footer_item);
        tv_footer_item.setText("加载更多");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                startActivity(MoreCommentsActivity.class, bundle);
            }
        });
        lv_new_detials.addFooterView(view);
        list = new ArrayList<>();
        adapter = new CommentAdapter(this, list);
        lv_new_detials.setAdapter(adapter);
        // The starting intent must carry extras with id and type; the url value read here is
        // overwritten before loading.
        current_url = getIntent().getExtras().getString("url");
        id = getIntent().getExtras().getString("id");
        type = getIntent().getExtras().getInt("type");
        if (type == 0) {
            rl_comment_bottom.setVisibility(View.VISIBLE);
            lv_new_detials.setVisibility(View.VISIBLE);
            getComments(0);
        } else {
            rl_comment_bottom.setVisibility(View.GONE);
            lv_new_detials.setVisibility(View.GONE);
        }
        // A non-zero getNetworkType keeps normal caching; zero makes the web view use cached
        // content even when it is stale, going to the network only when nothing is cached.
        if (app.getNetworkType() != 0)
            wv_new_detials.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        else
            wv_new_detials.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);


        // The loaded address is always Urls.web_url with the id appended, whatever the url extra
        // held.
        current_url = Urls.web_url + "&id=" + id;
        wv_new_detials.loadUrl(current_url);
    }

    private void getComments(int pageNum) {
        // Fetches one page of comments for this id. Rows are appended only when the data is
        // non-empty and the status is "success"; an empty result shows a no-comments toast.
        OkHttpClientManager.getAsyn(Urls.get_comment + "&newid=" + id + "&page=" + pageNum, new LoadResultCallback<com.obvivan.luyang.bean.Common<List<Comment>>>(this) {
            @Override
            public void onResponse(com.obvivan.luyang.bean.Common<List<Comment>> response) {
                if (StringUtils.isEmptyList(response.getData())) {
                    Toasts.showShort(activity, "暂无评论");
                } else {
                    if (StringUtils.isEqualSt(response.getStatus(), "success")) {
                        list.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });
    }

    @Override
    public void finish() {
        // Detaches every child of the decor view, including the web view, from the window before
        // the activity finishes.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: pasting 60 characters keeps the first 50 and puts the cursor at 50. The
            // setText call runs this method again, but the length is then 50, so it stops there.
            if (s.toString().length() > 50) {
                Toasts.showShort(activity, "评论不能超过50字");
                et_comment_input.setText(s.toString().substring(0, 50));
                et_comment_input.setSelection(50);
            }
        }
    };

    @OnClick({R.id.tv_comment_send})
    protected void Click(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_send:
                // Nothing is sent unless judgeLogin returns true and the input text is non-empty.
                if (Common.judgeLogin(activity)) {
                    if (StringUtils.isEmpty(getTt(et_comment_input))) {
                        Toasts.showShort(activity, "输入不能为空");
                    } else {
                        commitComment();
                    }
                }
                break;
        }
    }

    private void commitComment() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", app.getUser_2().getId());
        map.put("newid", id);
        // The content goes through StringUtils.decoder before it is posted with the user id and
        // the item id.
        map.put("contents", StringUtils.decoder(getTt(et_comment_input)));
        OkHttpClientManager.postAsyn(Urls.comment_url, map, new LoadResultCallback<com.obvivan.luyang.bean.Common<Comment>>(this, true) {
            @Override
            public void onResponse(com.obvivan.luyang.bean.Common<Comment> response) {
                if (StringUtils.isEqualSt(response.getStatus(), "success")) {
                    et_comment_input.setText("");
                    Toasts.showShort(activity, "评论成功！");
                    // Skips insertion when a comment with the returned id is already listed, so
                    // the same comment never appears twice.
                    boolean isHave = false;
                    for (Comment comment : list) {
                        if (StringUtils.isEqualSt(response.getData().getId(), comment.getId()))
                            isHave = true;
                    }
                    if (!isHave) {
                        // Keeps a full page's count unchanged: with 10 rows the last one is
                        // dropped before the new one goes on top, leaving 10; with 7 rows nothing
                        // is dropped and the list grows to 8.
                        if (!StringUtils.isEmptyList(list) && list.size() % 10 == 0) {
                            list.remove(list.size() - 1);
                        }

                        list.add(0, response.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toasts.showShort(activity, "评论失败！");
                }
            }


            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toasts.showShort(activity, "评论失败！");
            }
        });
    }


}
