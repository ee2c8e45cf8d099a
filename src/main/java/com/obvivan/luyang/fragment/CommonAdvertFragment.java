/*
 * Base for screens that pair an image slider with a list inside a pull-to-refresh scroll view that
 * can be pulled at both ends. Subclasses supply getListData, which initData calls last. getNews
 * fetches a URL through a shared NewsDetials and passes the results to the subclass's onSuccess or
 * onError. The public page counter starts at 0, and this class only reads it. It decides whether
 * an empty or failed result fills the empty view or counts as the end of paging.
 */
package com.obvivan.luyang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseFragment;
import com.obvivan.luyang.bean.Common;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.manager.InitPullList;
import com.obvivan.luyang.manager.NewsDetials;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;
import com.obvivan.luyang.view.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdvertFragment extends BaseFragment {

    @Bind(R.id.sl_slider)
    SliderLayout sl_slider;
    @Bind(R.id.pi_indicator)
    PagerIndicator pi_indicator;

    @Bind(R.id.lv_common_advert_list)
    MeasureListView lv_common_advert_list;
    @Bind(R.id.sv_common_advert_list)
    PullToRefreshScrollView sv_common_advert_list;

    @Bind(R.id.rl_common_advert)
    RelativeLayout rl_common_advert;

    public int page = 0;


    protected List<Project> mlist;

    private NewsDetials newsDetials;


    @Bind(R.id.empty_progress)
    ProgressBarCircularIndeterminate empty_progress;

    @Bind(R.id.tv_empty_text)
    TextView tv_empty_text;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mlist is created once per fragment instance here, not each time the view is built.
        mlist = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and bound only on the first call. Later calls reuse it, so the
        // bound fields still point at the live views.
        if (view == null) {
            view = getVIew(inflater, container);
            ButterKnife.bind(this, view);
        }

        // A reused view may still be attached to its previous container, and Android will not add
        // a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }

    @Override
    protected View getVIew(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_advert_fragment, container, false);
    }


    @Override
    protected void initData() {

        sv_common_advert_list.setMode(PullToRefreshBase.Mode.BOTH);

        lv_common_advert_list.setEmptyView(view.findViewById(R.id.empty_view));

        //初始化 下拉框
        InitPullList.initText(sv_common_advert_list);

        getListData();

    }


    @Override
    public void onClick(View v) {

    }


    /**
     * 获取列表数据
     */

    public abstract void getListData();

    /**
     * 获取网络数据
     */
    public void getNews(String url) {

        // One NewsDetials is created when first needed and then reused, and each call sets a new
        // result listener on it.
        if (newsDetials == null) {
            newsDetials = new NewsDetials();
        }

        newsDetials.getNewsDetials(url, activity);

        newsDetials.setGetConnectResultListener(new NewsDetials.getConnectResultListener() {
            @Override
            public void success(Common<List<Project>> response) {
                sv_common_advert_list.onRefreshComplete();
                // Emptiness is checked before status, so an empty response is handled by page
                // alone. A response that has data but a status of error reaches neither callback.
                if (StringUtils.isEmptyList(response.getData())) {
                    if (page == 0) {
                        setEmptyViewText(false, getSt(R.string.nothing_data));
                    } else if (page > 0) {
                        Toasts.showShort(activity, "数据已全部加载");
                        sv_common_advert_list.onRefreshComplete();
                        sv_common_advert_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                } else if (!StringUtils.isEqualSt(response.getStatus(), "error")) {

                    onSuccess(response.getData());

                }
            }

            @Override
            public void error() {
                sv_common_advert_list.onRefreshComplete();
                // A failure on the first page shows the no-data text, and on later pages the
                // subclass's onError handles it.
                if (page == 0) {
                    setEmptyViewText(false, getSt(R.string.nothing_data));
                } else {
                    onError();
                }
            }
        });


    }

    public abstract void onError();

    public abstract void onSuccess(List<Project> data);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 空事件显示
     *
     * @param flage   true显示加载条,false则不显示
     * @param content 显示文字
     */
    public void setEmptyViewText(boolean flage, String content) {
        empty_progress.setVisibility(flage ? View.VISIBLE : View.GONE);
        tv_empty_text.setText(content);
    }

}
