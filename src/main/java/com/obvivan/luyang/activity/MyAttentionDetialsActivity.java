/*
 * Runs CommonAttentionDetialsActivity's setup, then replaces its title text and shows the
 * attention clock icon.
 */
package com.obvivan.luyang.activity;

import android.view.View;

public class MyAttentionDetialsActivity extends CommonAttentionDetialsActivity {

    @Override
    protected void initData() {
        super.initData();
        tv_middle.setText("我的活动");
        tv_middle.setVisibility(View.VISIBLE);

        iv_attention_clock.setVisibility(View.VISIBLE);
    }
}
