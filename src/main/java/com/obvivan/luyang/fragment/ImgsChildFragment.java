/*
 * Displays one picture of a set with its image, title, caption and a one-based counter, all read
 * from the fragment arguments. Tapping the picture reports its index to the hosting context, which
 * onAttach takes as the OnImgsClickListener.
 */
package com.obvivan.luyang.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseFragment;
import com.obvivan.luyang.listener.OnImgsClickListener;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.Urls;

/**
 * 项目：Luyang
 * 包名：com.obvivan.luyang.fragment
 * Drcription：更多图片
 */
public class ImgsChildFragment extends BaseFragment {
    @Bind(R.id.iv_imgs_img)
    ImageView iv_imgs_img;
    @Bind(R.id.tv_imgs_title)
    TextView tv_imgs_title;
    @Bind(R.id.tv_imgs_num)
    TextView tv_imgs_num;
    @Bind(R.id.tv_imgs_content)
    TextView tv_imgs_content;
    /**
     * Zero-based index of this picture in the set, read from the arguments and sent back on click.
     */
    private int current_num;
    private OnImgsClickListener onImgsClickListener;

    @Override
    protected View getVIew(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.imgs_show_layout, container, false);
    }

    @Override
    protected void initData() {
        // Arguments must be set before the fragment is shown. The keys img, title, content,
        // current_num and total_num are read here, and a missing int key reads as 0.
        Bundle bundle = getArguments();
        String url = bundle.getString("img");
        String title = bundle.getString("title");
        tv_imgs_content.setText(bundle.getString("content"));
        current_num = bundle.getInt("current_num");
        int total_num = bundle.getInt("total_num");
        ImageLoader.getInstance().displayImage(Urls.img_img_url + url, iv_imgs_img,
                Common.initImgOption());
        tv_imgs_title.setText(title);
        // The counter is one-based: current_num 2 with total_num 5 shows 3/5.
        tv_imgs_num.setText((current_num + 1) + "/" + total_num);

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_imgs_img})
    protected void Click(View v) {
        switch (v.getId()) {
            case R.id.iv_imgs_img:
                onImgsClickListener.onImgsClickListener(current_num);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement OnImgsClickListener.
        onImgsClickListener = (OnImgsClickListener) context;
    }
}
