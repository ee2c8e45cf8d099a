/*
 * Gives screens a shared layout with a title bar above an empty content frame. onCreate sets that
 * layout and runs initView, which looks up the title views and the frame into the protected
 * fields. addView needs that frame, so it only works after onCreate has run. showLeftImg turns the
 * left title area into a back control that closes the activity.
 */
package com.obvivan.luyang.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvivan.luyang.R;

public class BaseTitleActivity extends BaseActivity {
    protected ImageView iv_left;
    protected ImageView iv_middle;
    protected ImageView iv_right;
    protected TextView tv_left;
    protected TextView tv_middle;
    protected TextView tv_right;
    protected LinearLayout ll_title;
    protected RelativeLayout rl_title_left_img;
    protected FrameLayout fl_common_comtent;
    /**
     * Used by showLeftImg: a tap on the left title area finishes the activity.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    @Override
    protected void initData() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.common_layout);
        initView();
    }

    public void addView(int id) {
        // Passing the frame as parent gives the new root its layout parameters from the frame,
        // while false leaves the attaching to the next line.
        View view = getLayoutInflater().inflate(id, fl_common_comtent, false);
        fl_common_comtent.addView(view);
        // bind views of the newly added content
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        fl_common_comtent = getView(R.id.fl_common_comtent);
        rl_title_left_img = getView(R.id.rl_title_left_img);
        ll_title = getView(R.id.ll_title);
        iv_left = getView(R.id.iv_left);
        iv_middle = getView(R.id.iv_middle);
        iv_right = getView(R.id.iv_right);
        tv_left = getView(R.id.tv_left);
        tv_middle = getView(R.id.tv_middle);
        tv_right = getView(R.id.tv_right);

    }

    protected void showLeftImg(){
        iv_left.setBackgroundResource(R.mipmap.come_back);
        rl_title_left_img.setOnClickListener(onClickListener);
        rl_title_left_img.setVisibility(View.VISIBLE);
    }
}
