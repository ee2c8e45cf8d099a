/*
 * Shows a paged, pull-to-refresh list of Project items from Urls.work_info through a
 * WorkInfoAdapter. getListData requests the current page only when mlist is empty; otherwise it
 * calls setEmptyViewText with false and the nothing_data string. Pulling down resets page to 0 and
 * clears mlist. Pulling up asks for the next page. Results are appended to mlist. The refresh
 * listener calls adapter, so getListData must create it before any pull.
 */
package com.obvivan.luyang.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.WorkInfoAdapter;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.StringUtils;

import java.util.List;

public class WorkInfoFragment extends CommonAdvertFragment {
    boolean isLogin = false;

    WorkInfoAdapter adapter;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        // The advert header is hidden, leaving only the list.
        rl_common_advert.setVisibility(View.GONE);
        sv_common_advert_list.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void getListData() {
        // The adapter wraps mlist, so clearing or appending to mlist followed by
        // notifyDataSetChanged redraws the list.
        adapter = new WorkInfoAdapter(activity, mlist);
        lv_common_advert_list.setAdapter(adapter);
        lv_common_advert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mlist is indexed by the clicked position, matching the adapter's row order.
                Common.startOtherWeb(activity, mlist.get(position).getMethod(), mlist.get(position).getId(), 0);
            }
        });

        if (StringUtils.isEmptyList(mlist)) {
            getNews(Urls.work_info+"&page="+page);
        } else {
            // This branch runs only when mlist already holds items, and no request is made.
            setEmptyViewText(false,getSt( R.string.nothing_data));
        }
    }

    @Override
    public void onSuccess(List<Project> response) {
        // The pull indicator is stopped before rows are added, whichever gesture started the load.
        sv_common_advert_list.onRefreshComplete();
        mlist.addAll(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        sv_common_advert_list.onRefreshComplete();
        // For example, a failed pull for page 5 sets page back to 4.
        page--;
    }

    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Mode BOTH re-enables both pull gestures after a reset.
            sv_common_advert_list.setMode(PullToRefreshBase.Mode.BOTH);
            page = 0;
            // mlist is cleared and the adapter notified before the request, so page 0 starts from
            // an empty list.
            mlist.clear();
            adapter.notifyDataSetChanged();
            getNews(Urls.work_info+"&page="+page);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // page advances before the request and moves back if it fails.
            page++;
            getNews(Urls.work_info+"&page="+page);
        }
    };

}
