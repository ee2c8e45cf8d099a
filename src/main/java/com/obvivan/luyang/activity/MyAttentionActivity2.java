/*
 * Lists the signed-in user's followed items in a pull-to-refresh list. initData builds the adapter
 * over the shared list, installs the pull-down listener and the click handler, and loads once. A
 * pull-down clears the list and loads again. The request reuses the my_active endpoint with
 * type_id 1 and sends no page number.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.MyAttentionAdapter;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.bean.Project2;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.InitPullList;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAttentionActivity2 extends BaseTitleActivity {

    @Bind(R.id.lv_pull_common)
    PullToRefreshListView lv_pull_common;

    private List<Project2> list;
    private MyAttentionAdapter adapter;

    /**
     * Set from pageNum on each response; the empty-result branch tests it against zero.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.common_list);
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText("我的关注");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        //下拉刷新
        InitPullList.initText(lv_pull_common);
        lv_pull_common.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_pull_common.setOnRefreshListener(refreshListener);
        list = new ArrayList<>();
        adapter = new MyAttentionAdapter(this, list);
        lv_pull_common.setAdapter(adapter);
        lv_pull_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position includes the refresh list's header row, hence the minus one. The item's
                // method and id are passed to startOtherWeb together with the fixed value 1.
                Common.startOtherWeb(activity, list.get(position - 1).getMethod(), list.get(position - 1).getId(), 1);
            }
        });
        getAttentionList(0, true);
    }

    /**
     * pageNum never reaches the URL; it is only copied into page and used to pick the empty-result
     * message.
     */
    private void getAttentionList(final int pageNum, boolean isShow) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", app.getUser_2().getId());
        map.put("type_id", "1");
        //不分页
        OkHttpClientManager.postAsyn(Urls.my_active, map, new LoadResultCallback<com.obvivan.luyang.bean.Common<List<Project2>>>(this, isShow) {
            @Override
            public void onResponse(com.obvivan.luyang.bean.Common<List<Project2>> response) {
                page = pageNum;
                // Stops the refresh animation on every response; onError does the same.
                lv_pull_common.onRefreshComplete();
                // Both callers pass pageNum 0, so an empty result shows the no-data toast.
                if (StringUtils.isEmptyList(response.getData())) {
                    if (pageNum == 0) {
                        Toasts.showShort(activity, "暂无数据");
                    } else if (page > 0) {
                        Toasts.showShort(activity, "数据已全部加载");
                        lv_pull_common.onRefreshComplete();
                        lv_pull_common.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // Appends to the list; a new result set replaces the old one only because
                    // onPullDownToRefresh has already cleared it.
                    list.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onError(Request request, Exception e) {
                lv_pull_common.onRefreshComplete();
                super.onError(request, e);
            }
        });
    }

    //下拉刷新
    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Clearing before the request keeps the response from being added after the previous
            // rows.
            list.clear();
            adapter.notifyDataSetChanged();
            getAttentionList(0, false);
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ScrollView> refreshView) {
        }
    };
}
