/*
 * Shows the signed-in user's activity list in a pull-to-refresh list under a title bar. onCreate
 * adds the common list layout and then calls initData. initData ties the adapter to the shared
 * list field, installs the refresh listener and the row click handler, and requests page 0. Each
 * response appends to that same list, so a pull-down clears it before fetching page 0 again; only
 * pulling from the top is enabled.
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
import com.obvivan.luyang.adapter.ActiveContentAdapter;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.bean.EventEntity;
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

public class MyActiveActivity2 extends BaseTitleActivity {

    @Bind(R.id.lv_pull_common)
    PullToRefreshListView lv_pull_common;

    /**
     * Backing data for adapter; the adapter is built over this same instance, so every change must
     * be followed by notifyDataSetChanged.
     */
    List<Project2> list;
    ActiveContentAdapter adapter;

    /**
     * Page number of the most recent response, written in onResponse.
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
        tv_middle.setText("我的活动");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        //下拉刷新
        InitPullList.initText(lv_pull_common);
        lv_pull_common.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_pull_common.setOnRefreshListener(refreshListener);
        list = new ArrayList<>();
        adapter = new ActiveContentAdapter(this, list);
        lv_pull_common.setAdapter(adapter);
        lv_pull_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts the refresh list's header row, so tapping position 1 reads list
                // index 0.
                EventEntity eventEntity = list.get(position - 1).getEvent();
                String title;
                // A missing event or an empty event title falls back to a placeholder, so
                // startActiveWeb always receives a title.
                if (eventEntity != null && !StringUtils.isEmpty(eventEntity.getTitle())) {
                    title = eventEntity.getTitle();
                } else {
                    title = "待定";
                }
                Common.startActiveWeb(activity, 1, list.get(position - 1).getETime(), title, list.get(position - 1).getId());
            }
        });
        getActiveList(0, true);
    }

    /**
     * Posts user_id with type_id 0 to my_active with the page appended; for example, page 2 gives
     * my_active + "&page=2". isShow goes to LoadResultCallback: it is true for the first load and
     * false for a pull-down.
     */
    private void getActiveList(final int pageNum, boolean isShow) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", app.getUser_2().getId());
        map.put("type_id", "0");
        OkHttpClientManager.postAsyn(Urls.my_active + "&page=" + pageNum, map, new LoadResultCallback<com.obvivan.luyang.bean.Common<List<Project2>>>(this, isShow) {
            @Override
            public void onResponse(com.obvivan.luyang.bean.Common<List<Project2>> response) {
                // Ends the refresh animation first, whether or not data came back; onError does
                // the same.
                lv_pull_common.onRefreshComplete();
                MyActiveActivity2.this.page = pageNum;
                if (StringUtils.isEmptyList(response.getData())) {
                    // An empty page 0 means there is nothing to show; an empty later page means
                    // the end was reached, and the list is held to pull-from-start.
                    if (pageNum == 0) {
                        Toasts.showShort(activity, "暂无数据");
                    } else if (pageNum > 0) {
                        Toasts.showShort(activity, "数据全部已加载");
                        lv_pull_common.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // Appends rather than replaces; a refresh shows only new rows because
                    // onPullDownToRefresh has already cleared the list.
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
            // Clearing and notifying first removes the old rows at once, so the page 0 response is
            // not added after stale entries.
            list.clear();
            adapter.notifyDataSetChanged();
            getActiveList(0, false);
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ScrollView> refreshView) {
        }
    };
}
