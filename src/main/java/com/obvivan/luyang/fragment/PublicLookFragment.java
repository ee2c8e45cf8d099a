/*
 * Shows a paged, pull-to-refresh list of Project items fetched from Urls.public_look with a page
 * query parameter. getListData installs the adapter and click handler, and it requests data only
 * when mlist is empty. Pulling down resets page to 0 and clears mlist. Pulling up asks for the
 * next page. Each result is appended to mlist. adapter is created in getListData and used by the
 * refresh listener, so getListData must run first.
 */
package com.obvivan.luyang.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obvivan.luyang.adapter.PublicLookAdapter;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.StringUtils;

import java.util.List;

public class PublicLookFragment extends CommonAdvertFragment {
    PublicLookAdapter adapter;


    @Override
    protected void initData() {
        super.initData();
        // The advert header is hidden, so only the list shows.
        rl_common_advert.setVisibility(View.GONE);
        sv_common_advert_list.setOnRefreshListener(refreshListener);
    }


    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Both pull directions are turned on again after a reset.
            sv_common_advert_list.setMode(PullToRefreshBase.Mode.BOTH);
            page = 0;
            // mlist is emptied and the adapter notified first, so page 0 does not land behind old
            // rows.
            mlist.clear();
            adapter.notifyDataSetChanged();
            getNews(Urls.public_look+"&page="+page);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // page is incremented before the request and rolled back on error, so a failed
            // load is asked for again.
            page++;
            getNews(Urls.public_look+"&page="+page);
        }
    };

    @Override
    public void getListData() {
        // The adapter holds mlist itself, so changes to mlist appear after notifyDataSetChanged.
        adapter = new PublicLookAdapter(activity, mlist);
        lv_common_advert_list.setAdapter(adapter);
        lv_common_advert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped Project is read from mlist at the same position the adapter shows it.
                Common.startOtherWeb(activity, mlist.get(position).getMethod(), mlist.get(position).getId(), 0);
            }
        });

        // If items are still held, they are reused and no request is sent.
        if (StringUtils.isEmptyList(mlist)) {
            getNews(Urls.public_look+"&page="+page);
        }
    }

    @Override
    public void onSuccess(List<Project> response) {
        // The pull indicator is stopped for either gesture before new rows are added.
        sv_common_advert_list.onRefreshComplete();
        mlist.addAll(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        sv_common_advert_list.onRefreshComplete();
        // For example, a failed pull for page 4 leaves page at 3, so the next pull asks for 4
        // again.
        page--;
    }
}
