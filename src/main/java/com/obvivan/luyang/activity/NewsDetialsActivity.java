/*
 * Shows the news detail layout under a title bar. The title comes from the luyang_live_top string,
 * the right icon's background is set to the fresh image and made visible, and the left image is
 * shown.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.view.View;

import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleActivity;

public class NewsDetialsActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.new_detials_layout);
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText(getSt(R.string.luyang_live_top));
        tv_middle.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.mipmap.fresh);
        iv_right.setVisibility(View.VISIBLE);
        showLeftImg();
    }
}
