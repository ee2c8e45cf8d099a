/*
 * Shows the About screen: a titled page with a back image and a label for the installed version.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleActivity;

public class AboutActivity extends BaseTitleActivity {

    @Bind(R.id.tv_about_version)
    TextView tv_about_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added before initData runs, because initData writes to that layout's
        // bound label.
        addView(R.layout.about_luyang);
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText("关于");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        // Reads versionName from the app's package info, so the label follows the build version
        // with no hard-coded value.
        tv_about_version.setText("当前版本号:"+app.getPackageInfo().versionName);
    }
}
