/*
 * Shows a paged, pull-to-refresh list of Project items fetched from Urls.media_look with a page
 * query parameter. getListData creates the adapter over mlist and requests the current page only
 * while mlist is empty. Pulling down resets page to 0 and clears the list. Pulling up asks for the
 * next page. Each loaded page is appended to mlist. The refresh listener uses adapter, so
 * getListData must run before any pull gesture.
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

public class MediaFragment extends CommonAdvertFragment {
    PublicLookAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        // The advert header is hidden, leaving only the list.
        rl_common_advert.setVisibility(View.GONE);
        sv_common_advert_list.setOnRefreshListener(refreshListener);
    }


    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Mode BOTH keeps pull-down and pull-up working after a reset.
            sv_common_advert_list.setMode(PullToRefreshBase.Mode.BOTH);
            page = 0;
            // The list is cleared and the adapter notified before the request, so page 0 is not
            // appended after stale rows.
            mlist.clear();
            adapter.notifyDataSetChanged();
            getNews(Urls.media_look+"&page="+page);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Next page is requested by index; onError moves page back if the request fails,
            // so the next pull asks for that page again.
            page++;
            getNews(Urls.media_look+"&page="+page);
        }
    };

    @Override
    public void getListData() {
        // The adapter wraps mlist itself, so adding to or clearing mlist and then calling
        // notifyDataSetChanged is enough to redraw.
        adapter = new PublicLookAdapter(activity, mlist);
        lv_common_advert_list.setAdapter(adapter);
        lv_common_advert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mlist directly, because the adapter shows mlist in order.
                Common.startOtherWeb(activity, mlist.get(position).getMethod(), mlist.get(position).getId(), 0);
            }
        });

        // When items are already held, they are shown again and no request is made.
        if (StringUtils.isEmptyList(mlist)) {
            getNews(Urls.media_look+"&page="+page);
        }
    }

    @Override
    public void onSuccess(List<Project> response) {
        // The pull indicator is stopped before the rows change, whichever gesture started the
        // load.
        sv_common_advert_list.onRefreshComplete();
        mlist.addAll(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        sv_common_advert_list.onRefreshComplete();
        // For example, pulling up from page 2 asks for page 3; if that fails, page is 2 again.
        page--;
    }
}
