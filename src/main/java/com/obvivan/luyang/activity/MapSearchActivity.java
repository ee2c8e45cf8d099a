/*
 * Searches map points as the user types and hands the chosen point to listeners on the default
 * EventBus. It also keeps a comma-joined search history in shared preferences. Non-blank text
 * posts the title to the server, and the results appear in a full-screen popup below the top bar;
 * blank text hides that popup. Picking a result saves its title, posts a SearchEvent and finishes.
 * initList must run before setListData, and initResultPoup before any search reply, since those
 * later steps fill the lists and adapters the init methods create.
 */
package com.obvivan.luyang.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.SearchMapAdapter;
import com.obvivan.luyang.adapter.SingleContentAdapter;
import com.obvivan.luyang.base.BaseActivity;
import com.obvivan.luyang.bean.Common;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.SearchEvent;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.SPUtils;
import com.obvivan.luyang.uitls.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MapSearchActivity extends BaseActivity {

    @Bind(R.id.tv_search_cancel)
    TextView tv_search_cancel;
    @Bind(R.id.lv_search_list)
    ListView lv_search_list;
    @Bind(R.id.et_map_search)
    AutoCompleteTextView et_map_search;
    @Bind(R.id.rl_search_top)
    RelativeLayout rl_search_top;

    private List<String> history_list;
    private SingleContentAdapter history_adapter;
    private PopupWindow result;
    private List<Project> search_list;
    private SearchMapAdapter search_adapter;

    //当前的类型
    private int CURRENT_TYPE = 100033;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, because binding looks the ids up in the
        // activity's content; initData comes last since it uses the bound fields.
        setLayout(R.layout.search_popup);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tv_search_cancel.setOnClickListener(onClickListener);
        et_map_search.addTextChangedListener(watcher);
        initList();
        initResultPoup();
        setListData();
    }


    private void initList() {
        View footer_view = LayoutInflater.from(activity).inflate(R.layout.bottom_footer, null);
        footer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer only acts when history exists: it removes the preference key and
                // empties the in-memory list, so the cleared state survives a restart.
                if (!StringUtils.isEmptyList(history_list)) {
                    SPUtils.remove(activity, "history_search_map");
                    history_list.clear();
                    history_adapter.notifyDataSetChanged();
                }
            }
        });
        ((TextView) footer_view.findViewById(R.id.tv_footer_item)).setText("清楚历史数据");
        history_list = new ArrayList<>();
        // The footer is added before setAdapter, which older Android versions require.
        lv_search_list.addFooterView(footer_view, null, true);
        lv_search_list.setFooterDividersEnabled(false);
        history_adapter = new SingleContentAdapter(this.activity, history_list);
        lv_search_list.setAdapter(history_adapter);
        // A history tap indexes history_list directly, so the adapter rows must stay in the same
        // order as that list.
        lv_search_list.setOnItemClickListener(onItemClickListener);
    }

    /*
    *初始化提示
    * */
    private void initResultPoup() {
        result = new PopupWindow(activity);
        search_list = new ArrayList<>();
        View view = getLayoutInflater().inflate(R.layout.search_item, null);
        ListView lv_et_search = (ListView) view.findViewById(R.id.lv_et_search);
        search_adapter = new SearchMapAdapter(activity, search_list);
        lv_et_search.setAdapter(search_adapter);
        // The popup's content comes from search_item; tapping its root area dismisses the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.dismiss();
            }
        });

        lv_et_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title is saved to history first, because postData finishes the activity.
                setContent(search_list.get(position).getTitle());
                postData(search_list.get(position));
            }
        });
        result.setContentView(view);
        result.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        result.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // An empty background drawable is set so that outside touches can dismiss the popup, which
        // older Android versions need.
        result.setBackgroundDrawable(new ColorDrawable());
        result.setTouchable(true);
        result.setFocusable(true);
        result.setOutsideTouchable(true);
        result.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        result.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dismissing empties the results, so hidden old matches are never kept.
        result.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                search_list.clear();
                search_adapter.notifyDataSetChanged();
            }
        });

        // A touch that reaches the root view instead of the list is consumed and closes the popup.
        result.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                result.setFocusable(false);
                result.dismiss();
                return true;
            }
        });
    }

    private void setListData() {
        // History is one comma-joined string, so a stored title that contains a comma comes back
        // as several entries.
        String history = (String) SPUtils.get(activity, "history_search_map", "");
        if (!StringUtils.isEmpty(history)) {
            history_list.addAll(Arrays.asList(history.split(",")));
            history_adapter.notifyDataSetChanged();
        }
    }

    /*
    * 提交数据
    * */
    private void postData(Project project) {
        // The chosen project travels to the screen behind via the default EventBus, and this
        // screen closes right after posting.
        EventBus.getDefault().post(new SearchEvent(project));
        finish();
    }


    /*
    * 缓存数据
    * */
    private void setContent(String content) {
        // Empty titles are never stored.
        if (!StringUtils.isEmpty(content)) {
            //没有缓存
            if (!SPUtils.contains(activity, "history_search_map")) {
                SPUtils.put(activity, "history_search_map", content);
                //已有缓存
            } else {
                String temps = (String) SPUtils.get(activity, "history_search_map", "");
                //直接判断数据中是否包含了当前数据
                if (judgeContain(temps, content)) {
                    return;
                }
                List<String> historys = new ArrayList<>(Arrays.asList(temps.split(",")));
                //判断是否超过50个， 如果超过了则去掉最前面的数据
                if (historys.size() >= 50) {
                    int overflow = historys.size() - 50 + 1;
                    for (int j = 0; j < overflow; j++) {
                        historys.remove(0);
                    }
                }
                // The list is joined back with commas and no leading comma, matching the split
                // done when it is read.
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < historys.size(); i++) {
                    if (i == 0) {
                        buffer.append(historys.get(i));
                    } else {
                        buffer.append("," + historys.get(i));
                    }
                }
                // New titles go at the end, so the stored string runs from oldest to newest.
                buffer.append("," + content);
                SPUtils.put(activity, "history_search_map", buffer.toString());
            }

            //读取完记录后数据中不包含当前搜索内容则保存当前内容到sharpreference， 并将内容添加到历史内容列表中
            if (history_list != null) {
                // This adds to the in-memory list only, without notifying the adapter, and it runs
                // for both the first-entry and append paths.
                history_list.add(content);
            }
        }
    }


    /*
        * 判断当前加载的历史记录中时候含有指定字符
        * */
    private boolean judgeContain(String temps, String content) {
        // Matching is against whole comma-separated entries, not substrings, so "park" does not
        // match a stored "parking".
        boolean flag = false;
        for (String temp : temps.split(",")) {
            if (StringUtils.isEqualSt(temp, content)) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Setting the text fires the TextWatcher, which searches again when the entry is
            // non-blank.
            et_map_search.setText(history_list.get(position));
        }
    };

    /*
    * 控制点击事件
    * */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_search_cancel: {
                    finish();
                }
                break;
            }
        }
    };


    /*
    * 搜索文字变化监听
    * */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text is trimmed first, so whitespace-only input closes the popup instead of
            // searching.
            if (StringUtils.isEmpty(s.toString().trim())) {
                if (result.isShowing()) {
                    result.dismiss();
                }
            } else {
                // A request is sent on every edit; a reply for older text is dropped.
                searchContent();
            }
        }
    };

    /*
    * 搜索内容
    * */
    private void searchContent() {
        HashMap<String, String> map = new HashMap<>();
        // The title is captured when the request starts so the reply can be compared with the
        // input's text at that later time.
        final String title = getTt(et_map_search);
        map.put("title", title);

        // Logged-out users send an empty user_id, so the URL ends in "&user_id=".
        String url = Urls.search_map_point + "&user_id=" + (app.isLogin() ? app.getUser_2().getId() : "");
        OkHttpClientManager.postAsyn(url, map, new LoadResultCallback<Common<List<Project>>>(this) {
            @Override
            public void onResponse(Common<List<Project>> response) {
                // Only an explicit "error" status, or a reply for text that has changed since, is
                // rejected; any other reply replaces the results.
                if (!StringUtils.isEqualSt(response.getStatus(), "error") && StringUtils.isEqualSt(title, getTt(et_map_search))) {
                    search_list.clear();
                    search_list.addAll(response.getData());
                    search_adapter.notifyDataSetChanged();
                    // result is null after onDestroy, so a reply arriving after the screen is gone
                    // never tries to show the popup.
                    if (result != null && !result.isShowing()) {
                        result.showAsDropDown(rl_search_top);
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
    protected void onDestroy() {
        // The popup is dismissed before the activity is destroyed so its window does not outlive
        // the activity.
        if (result != null && result.isShowing()) {
            result.dismiss();
        }
        result = null;
        super.onDestroy();
    }
}
