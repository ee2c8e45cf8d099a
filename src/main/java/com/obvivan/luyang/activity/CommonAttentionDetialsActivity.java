/*
 * Screen that adds the common_attention_detials layout to its titled base and then shows the left
 * title image; its two clock images are bound by the matching ViewBinder.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleActivity;

public class CommonAttentionDetialsActivity extends BaseTitleActivity {

    @Bind(R.id.iv_attention_clock)
    ImageView iv_attention_clock;
    @Bind(R.id.iv_attend_clock)
    ImageView iv_attend_clock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.common_attention_detials);
        initData();
    }

    @Override
    protected void initData() {
        showLeftImg();
    }
}
