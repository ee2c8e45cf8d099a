/*
 * Lists comments for the item whose "id" extra opened the screen, loading pages from the server
 * into a pull-to-refresh list. Pulling down clears the list and reloads page 0. Pulling up asks
 * for the page after page, the last index that returned comments. An empty page limits the list to
 * pull-down only, which stops paging until a refresh restores both directions.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.CommentAdapter;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.bean.Comment;
import com.obvivan.luyang.bean.Common;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import java.util.ArrayList;
import java.util.List;

public class MoreCommentsActivity extends BaseTitleActivity {

    @Bind(R.id.lv_pull_common)
    PullToRefreshListView lv_pull_common;

    private List<Comment> list;
    private CommentAdapter adapter;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.common_list);
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText("更多评论");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();

        // The screen must be started with an extras bundle; getComments sends nothing while id is
        // empty.
        id = getIntent().getExtras().getString("id");
        list = new ArrayList<>();
        adapter = new CommentAdapter(this, list);
        lv_pull_common.setAdapter(adapter);
        lv_pull_common.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pull_common.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Rows are cleared before reloading so page 0 is not appended to the old rows.
                list.clear();
                adapter.notifyDataSetChanged();
                getComments(0);
                // Both directions come back here in case an earlier empty page had limited the
                // list to pull-down.
                lv_pull_common.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page moves forward only on success, so a failed page is asked for again on the
                // next pull.
                getComments(page + 1);
            }
        });
        getComments(0);
    }

    /**
     * page defaults to 0 and only advances when a page returns comments: after pages 0 and 1 load,
     * a pull up asks for 2, and if 2 is empty page stays 1.
     */
    private int page;

    private void getComments(final int pageIndex) {
        if (!StringUtils.isEmpty(id)) {
            OkHttpClientManager.getAsyn((Urls.get_comment + "&newid=" + id + "&page=" + pageIndex), new LoadResultCallback<Common<List<Comment>>>(this) {
                @Override
                public void onResponse(Common<List<Comment>> response) {
                    // The refresh spinner stops on every reply, whatever the data holds.
                    lv_pull_common.onRefreshComplete();
                    // Emptiness is tested before status, so an empty list ends paging whatever the
                    // status says.
                    if (StringUtils.isEmptyList(response.getData())) {
                        lv_pull_common.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        // An empty first page means there are no comments at all; an empty later
                        // page means every comment is already loaded.
                        if (pageIndex == 0) {
                            Toasts.showShort(activity, "暂无评论");
                        } else if (pageIndex > 0) {
                            Toasts.showShort(activity, "评论已全部加载");
                        }
                    } else if (StringUtils.isEqualSt(response.getStatus(), "success")) {
                        // A non-empty reply whose status is not "success" is ignored, leaving both
                        // page and the rows unchanged.
                        page = pageIndex;
                        list.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    // The spinner also stops on a failed request, so the list can be pulled again.
                    lv_pull_common.onRefreshComplete();
                    super.onError(request, e);
                }
            });
        }
    }
}
