/*
 * Shows a fixed list of five default-constructed Attenion entries under a title bar. onCreate adds
 * the layout and calls initData, which builds the adapter over those entries and makes each row
 * open MyAttentionDetialsActivity.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.AttentionAdapter;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.bean.Attenion;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MyAttentionActivity extends BaseTitleActivity {

    @Bind(R.id.lv_my_attention)
    ListView lv_my_attention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.my_attention_layout);
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText("我的关注");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        // Nothing is fetched and the entries carry no data, so the list always holds exactly five
        // rows.
        List<Attenion> mlist = new ArrayList<>();
        mlist.add(new Attenion());
        mlist.add(new Attenion());
        mlist.add(new Attenion());
        mlist.add(new Attenion());
        mlist.add(new Attenion());
        AttentionAdapter adapter = new AttentionAdapter(this, mlist);
        lv_my_attention.setAdapter(adapter);
        lv_my_attention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is ignored and no extras are passed, so every row opens the
                // same detail screen.
                startActivity(MyAttentionDetialsActivity.class, null);
            }
        });
    }
}
