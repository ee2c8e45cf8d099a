/*
 * Reuses the common attention-detail screen, then sets its title and shows the clock icon after
 * the parent's setup.
 */
package com.obvivan.luyang.activity;

import android.view.View;

public class AttetionDetialsActivity extends CommonAttentionDetialsActivity {

    @Override
    protected void initData() {
        super.initData();
        tv_middle.setText("我的活动");
        tv_middle.setVisibility(View.VISIBLE);
        iv_attention_clock.setVisibility(View.VISIBLE);
    }
}
