/*
 * Shows a settings screen whose rows open the feedback or about screens, or start an update check.
 * The update row shows a confirmation dialog. Confirming asks an UpdateSoft for the newest version
 * code. The UpdateListener callbacks then start the update service, report that the app is already
 * current, or report a failed download.
 */
package com.obvivan.luyang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.listener.UpdateListener;
import com.obvivan.luyang.manager.UpdateSoft;
import com.obvivan.luyang.uitls.Toasts;

public class SettingActivity extends BaseTitleActivity implements UpdateListener {

    /**
     * Built on the first tap of the update row and reused on later taps, so the dialog listeners
     * below are attached only once.
     */
    private AlertDialog.Builder builder;
    /**
     * Created on demand by the dialog's confirm button; update() dereferences it, so that callback
     * relies on a confirm having happened first.
     */
    private UpdateSoft updateSoft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.setting_layout);
        initData();
    }

    @Override
    protected void initData() {
        showLeftImg();
        tv_middle.setText("设置");
        tv_middle.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_suggestion, R.id.rl_about, R.id.rl_update})
    protected void Click(View view) {
        switch (view.getId()) {
            case R.id.rl_suggestion://意见反馈
                startActivity(SuggestionActivity.class, null);
                break;
            case R.id.rl_about://关于
                startActivity(AboutActivity.class, null);
                break;
            case R.id.rl_update://检查更新
                if(builder == null){
                    builder = new AlertDialog.Builder(activity).setTitle("确认更新?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(updateSoft == null){
                                        updateSoft = new UpdateSoft(activity,true);
                                    }
                                    updateSoft.getNewCode();
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }

                // AlertDialog.Builder.show creates and displays a new dialog from the same builder
                // on each tap.
                builder.show();
                break;
        }
    }

    @Override
    public void update() {
        updateSoft.startService();
    }

    @Override
    public void cancel() {
        Toasts.showShort(this,"已是最新版本！");
    }

    @Override
    public void error() {
        Toasts.showShort(this,"下载失败！");
    }

}
