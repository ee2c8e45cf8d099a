/*
 * Shows a pull-to-refresh list of image items loaded page by page from the img_look address, using
 * the list, page counter and getNews request inherited from CommonAdvertFragment. initData hides
 * the advert area and wires the refresh listener, and getListData attaches the adapter and
 * requests page zero only when the list is empty. Pulling down restarts at page zero, pulling up
 * asks for the next page, onSuccess appends rows and onError undoes the page step. Tapping a row
 * opens ImgsVpActivity for that item.
 */
package com.obvivan.luyang.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obvivan.luyang.activity.ImgsVpActivity;
import com.obvivan.luyang.adapter.ImgLookAdapter;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.StringUtils;

import java.util.List;

/**
 * 项目：Luyang
 * 包名：com.obvivan.luyang.fragment
 * Drcription：图片浏览
 */
public class ImgLookFragment extends CommonAdvertFragment {
    ImgLookAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        rl_common_advert.setVisibility(View.GONE);
        sv_common_advert_list.setOnRefreshListener(refreshListener);
    }

    @Override
    public void getListData() {
        // A new adapter wraps the existing mlist on each call, so rows kept from an earlier visit
        // show again without a new request.
        adapter = new ImgLookAdapter(activity, mlist);
        lv_common_advert_list.setAdapter(adapter);
        if (StringUtils.isEmptyList(mlist)) {
            getNews(Urls.img_look + "&page=" + page);
        }
        //单击查看图片
        lv_common_advert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Only the tapped item's id is passed on, under the key img_id.
                bundle.putString("img_id", mlist.get(position).getId());
                startActivity(ImgsVpActivity.class, bundle);
            }
        });
    }

    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            sv_common_advert_list.setMode(PullToRefreshBase.Mode.BOTH);
            page = 0;
            // Clearing and notifying before the request empties the screen at once, so page 0 is
            // not appended after stale rows.
            mlist.clear();
            adapter.notifyDataSetChanged();
            getNews(Urls.img_look + "&page=" + page);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Page is advanced before the request; a failed load moves it back.
            page += 1;
            getNews(Urls.img_look + "&page=" + page);
        }
    };


    @Override
    public void onSuccess(List<Project> response) {
        sv_common_advert_list.onRefreshComplete();
        mlist.addAll(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        sv_common_advert_list.onRefreshComplete();
        page--;

    }
}
