/*
 * Shows one pull-to-refresh list of activities fetched from Urls.active_list and filters them by
 * end time according to the type argument. Type 0 keeps entries that have not ended yet, and any
 * other value keeps entries that have already ended. initData wires up the list, reads type,
 * creates mlist and its adapter, and then starts the first request. Pulling down clears mlist and
 * sends the request again. Each successful response with data goes through setActiveAdapter, which
 * appends the matching entries and refreshes the adapter. Failures and empty results write a
 * no-data message into the empty view.
 */
package com.obvivan.luyang.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.ActiveContentAdapter;
import com.obvivan.luyang.base.BaseFragment;
import com.obvivan.luyang.bean.EventEntity;
import com.obvivan.luyang.bean.Project2;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import java.util.ArrayList;
import java.util.List;

public class ActiveContentFragment extends BaseFragment {

    @Bind(R.id.lv_pull_common)
    PullToRefreshListView lv_pull_common;

    protected ActiveContentAdapter adapter;

    protected List<Project2> mlist;

    /**
     * page starts at 1 and is set back to 1 on each pull-down. The checks against 1 decide whether
     * the no-data text is shown.
     */
    private int page = 1;

    private int type;

    @Bind(R.id.empty_progress)
    ProgressBarCircularIndeterminate empty_progress;

    @Bind(R.id.tv_empty_text)
    TextView tv_empty_text;

    //设置下拉刷新监听
    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            page = 1;
            // The list is cleared before the request because setActiveAdapter only adds rows, so
            // the fresh response would otherwise follow the old ones.
            mlist.clear();
            adapter.notifyDataSetChanged();
            getNewDetials();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        }
    };

    @Override
    protected View getVIew(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.active_content, container, false);
    }

    @Override
    protected void initData() {

        lv_pull_common.setEmptyView(view.findViewById(R.id.empty_view));
        // Only pulling from the start is enabled, which matches the empty pull-up handler.
        lv_pull_common.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        lv_pull_common.setOnRefreshListener(refreshListener);

        type = getArguments().getInt("type");

        mlist = new ArrayList<>();

        adapter = new ActiveContentAdapter(activity, mlist);

        lv_pull_common.setAdapter(adapter);

        getNewDetials();

        lv_pull_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one skips the header row that the pull-to-refresh list places ahead
                // of the data, so the click maps to the right entry in mlist.
                EventEntity eventEntity = mlist.get(position - 1).getEvent();
                String title;
                // A missing event or a blank title falls back to a fixed placeholder title.
                if (eventEntity != null && !StringUtils.isEmpty(eventEntity.getTitle())) {
                    title = eventEntity.getTitle();
                } else {
                    title = "待定";
                }

                Common.startActiveWeb(activity, 0, mlist.get(position - 1).getETime(), title, mlist.get(position - 1).getId());
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void getNewDetials() {

        OkHttpClientManager.getAsyn(Urls.active_list, new LoadResultCallback<com.obvivan.luyang.bean.Common<List<Project2>>>(activity) {
            @Override
            public void onResponse(com.obvivan.luyang.bean.Common<List<Project2>> response) {

                // The refresh animation ends before any branch runs, so the list leaves its
                // loading state on every response.
                lv_pull_common.onRefreshComplete();
                if (StringUtils.isEqualSt(response.getStatus(), "error")) {

                    Toasts.showShort(activity, "获取数据失败");

                } else {
                    if (StringUtils.isEmptyList(response.getData())) {
                        if (page == 1) {
                            setEmptyViewText(false, getSt(R.string.nothing_data));
                        }

                    } else {

                        setActiveAdapter(response.getData());

                    }

                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                lv_pull_common.onRefreshComplete();
                setEmptyViewText(false, getSt(R.string.nothing_data));

            }
        }, this);


    }

    private void setActiveAdapter(List<Project2> data) {

        if (type == 0) {
            //即将开始 或 正在进行
            for (int i = 0; i < data.size(); i++) {

                // ETime is read as seconds and scaled to milliseconds for the clock comparison, so
                // an ETime of 100 becomes 100000 ms. An entry that ends exactly now matches
                // neither branch, and a non-numeric ETime makes parseLong throw.
                if (Long.parseLong(data.get(i).getETime()) * 1000 > System.currentTimeMillis()) {
                    mlist.add(data.get(i));
                }
            }
        } else {

            for (int i = 0; i < data.size(); i++) {

                if (Long.parseLong(data.get(i).getETime()) * 1000 < System.currentTimeMillis()) {
                    mlist.add(data.get(i));
                }
            }

        }

        // The no-data text appears when filtering leaves nothing, even if the server returned
        // rows.
        if (mlist.size() == 0 && page == 1) {

            setEmptyViewText(false, getSt(R.string.nothing_data));
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Passing true for flage shows the progress spinner beside the text. Passing false hides the
     * spinner and leaves only the text.
     */
    public void setEmptyViewText(boolean flage, String content) {
        empty_progress.setVisibility(flage ? View.VISIBLE : View.GONE);
        tv_empty_text.setText(content);
    }


}
