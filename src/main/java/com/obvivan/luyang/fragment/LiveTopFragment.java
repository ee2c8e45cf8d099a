/*
 * Shows the event list screen: an auto-playing slider of featured items on top and a paged
 * pull-to-refresh news list below, both opening an item through Common.startOtherWeb. getListData
 * wires the adapter and listeners, then requests page zero only when the list is empty and the
 * slider adverts only when the slider's indicator has no children yet. Refresh gestures reset or
 * advance the inherited page counter, onSuccess appends each page to mlist and onError ends the
 * spinner and steps the page back. Each slide carries its Project in its bundle so that
 * onSliderClick can read it back.
 */
package com.obvivan.luyang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.LiveTopListAdapter;
import com.obvivan.luyang.bean.Common;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.NewsDetials;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;

import java.util.List;

/**
 * 项目：Luyang
 * 包名：com.obvivan.luyang.fragment
 * Drcription：事件百科
 */
public class LiveTopFragment extends CommonAdvertFragment implements BaseSliderView.OnSliderClickListener {

    private NewsDetials newsDetials;
    private LiveTopListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取顶部广告信息
     */
    private void getTopAdverts() {
        OkHttpClientManager.getAsyn(Urls.news_info, new LoadResultCallback<Common<List<Project>>>(activity) {
            @Override
            public void onResponse(Common<List<Project>> response) {
                // Any status other than error is treated as success, and its data is turned into
                // slides.
                if (!StringUtils.isEqualSt(response.getStatus(), "error")) {
                    List<Project> datas = response.getData();
                    initAdverts(datas);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // On failure only the base callback's handling runs, and no slides are added.
                super.onError(request, e);
            }

        });
    }

    /**
     * 顶部广告轮播初始化
     *
     * @param imgs 广告列表
     */
    private void initAdverts(List<Project> imgs) {
        // A null list adds no slides and skips the slider setup.
        if (imgs != null) {
            for (int i = 0; i < imgs.size(); i++) {
                DefaultSliderView sliderView = new DefaultSliderView(activity);
                // The picture path is trimmed and appended to the image base URL. A failed or
                // empty load shows the large logo instead.
                sliderView.image(Urls.img_text__url + imgs.get(i).getPicture().trim())
                        .error(R.mipmap.logo_large)
                        .empty(R.mipmap.logo_large)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);
                // A fresh bundle must be set before getBundle is used, and the Project stored in
                // it is what onSliderClick reads back.
                sliderView.bundle(new Bundle());
                sliderView.getBundle().putSerializable("project", imgs.get(i));
                sl_slider.addSlider(sliderView);

            }
            sl_slider.setPresetTransformer(SliderLayout.Transformer.Background2Foreground);
            sl_slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sl_slider.setCustomAnimation(new DescriptionAnimation());
            sl_slider.setCustomIndicator(pi_indicator);
            // 3000 ms between automatic slide changes.
            sl_slider.setDuration(3000);
        }
    }

    @Override
    public void getListData() {
        adapter = new LiveTopListAdapter(activity, mlist);
        lv_common_advert_list.setAdapter(adapter);
        sv_common_advert_list.setOnRefreshListener(refreshListener);
        //单击加载新闻详情
        lv_common_advert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List taps pass 0 as the last argument, while slider taps pass 1.
                com.obvivan.luyang.manager.Common.startOtherWeb(activity, mlist.get(position).getMethod(), mlist.get(position).getId(), 0);
            }
        });
        if (StringUtils.isEmptyList(mlist)) {
            getNews(Urls.live_top + "&page=" + page);
        }
        // An indicator with no children means no slides have been added yet, so returning to the
        // fragment does not add the adverts twice.
        if (sl_slider.getPagerIndicator().getChildCount() <= 0) {
            getTopAdverts();
        }
    }

    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            sv_common_advert_list.setMode(PullToRefreshBase.Mode.BOTH);
            page = 0;
            // The list is cleared and redrawn before page 0 is requested, so fresh results are not
            // appended after stale rows.
            mlist.clear();
            adapter.notifyDataSetChanged();
            getNews(Urls.live_top + "&page=" + page);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Page advances before the request and is rolled back on error.
            page += 1;
            getNews(Urls.live_top + "&page=" + page);
        }
    };


    @Override
    public void onSuccess(List<Project> response) {
        sv_common_advert_list.onRefreshComplete();
        // Each loaded page is appended, and since pull-down clears the list first, page 0 starts
        // fresh.
        mlist.addAll(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        sv_common_advert_list.onRefreshComplete();
        page--;

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        Project news = (Project) slider.getBundle().getSerializable("project");
        com.obvivan.luyang.manager.Common.startOtherWeb(activity, news.getMethod(), news.getId(), 1);
    }

}
