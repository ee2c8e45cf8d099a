/*
 * Gallery screen that loads one image record by id and shows its pictures in a ViewPager, one
 * child fragment per image. initData reads img_id from the intent extras and starts getImgs; the
 * response's first Advert feeds both the imgs list and initFragment. When a page reports a click
 * through onImgsClickListener, a single ZoomImgsFragment dialog is shown with all image URLs and
 * the clicked position.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.ImgsAdapter;
import com.obvivan.luyang.base.BaseTitleFragmentActivity;
import com.obvivan.luyang.bean.Advert;
import com.obvivan.luyang.bean.Common;
import com.obvivan.luyang.fragment.ImgsChildFragment;
import com.obvivan.luyang.fragment.ZoomImgsFragment;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.listener.OnImgsClickListener;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImgsVpActivity extends BaseTitleFragmentActivity implements OnImgsClickListener {

    @Bind(R.id.vp_imgs)
    ViewPager vp_imgs;
    private ImgsChildFragment childFragment;
    private List<Fragment> list;
    /**
     * Set in initData from the img_id extra and appended to the detail URL in getImgs.
     */
    String id;
    @Bind(R.id.fl_imgs)
    FrameLayout fl_imgs;
    private FragmentManager manager;
    private ZoomImgsFragment zoom_fragment;
    /**
     * Filled from the first Advert's image list and passed to the zoom dialog, so it is null until
     * the request succeeds.
     */
    private ArrayList<String> imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.imgs_vp_layout);
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText("民生•庐阳");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        // getExtras must be non-null: the starting intent has to carry an img_id bundle.
        id = getIntent().getExtras().getString("img_id");
        manager = getSupportFragmentManager();
        getImgs();
    }

    private void initFragment(Advert advert) {
        list = new ArrayList<>();
        int size = advert.getImgs().size();
        for (int i = 0; i < size; i++) {
            childFragment = new ImgsChildFragment();
            Bundle bundle = new Bundle();
            // Image, content and position share index i, so the contents list needs at least as
            // many entries as imgs; with 3 images the pages get current_num 0, 1, 2 and total_num
            // 3.
            bundle.putString("img", advert.getImgs().get(i).trim());
            bundle.putString("title", advert.getTitle());
            bundle.putString("content", advert.getContents().get(i));
            bundle.putInt("current_num", i);
            bundle.putInt("total_num", size);
            childFragment.setArguments(bundle);
            list.add(childFragment);
        }
        ImgsAdapter adapter = new ImgsAdapter(getSupportFragmentManager(), list);
        vp_imgs.setAdapter(adapter);
    }

    private void getImgs() {

        OkHttpClientManager.getAsyn(Urls.img_detials_url + "&id=" + id, new LoadResultCallback<Common<List<Advert>>>(this) {
            @Override
            public void onResponse(Common<List<Advert>> response) {
                super.onResponse(response);
                // An empty data list leaves the pager without an adapter and list stays null,
                // which also keeps onImgsClickListener from showing the zoom dialog.
                if (StringUtils.isEmptyList(response.getData())) return;
                imgs = new ArrayList<>();
                imgs.addAll(response.getData().get(0).getImgs());
                initFragment(response.getData().get(0));
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });


    }

    @Override
    public void onImgsClickListener(int position) {
        // Ignores clicks that arrive before the pager pages were built.
        if (!StringUtils.isEmptyList(list)) {
            if (zoom_fragment == null) {
                zoom_fragment = new ZoomImgsFragment();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("list_imgs", imgs);
                bundle.putInt("position", position);
                zoom_fragment.setArguments(bundle);
            } else {
                // The reused dialog gets its existing arguments overwritten instead of a new
                // bundle, so it opens at the newly clicked position.
                zoom_fragment.getArguments().putStringArrayList("list_imgs", imgs);
                zoom_fragment.getArguments().putInt("position", position);
            }
            zoom_fragment.show(manager, "imgs_dialog");
        }

    }
}
