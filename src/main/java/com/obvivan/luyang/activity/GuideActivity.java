/*
 * Splash screen that checks for a newer app version and then moves on to IndexActivity. initData
 * starts the check through UpdateSoft, which reports back through the UpdateListener methods:
 * update shows a dialog, while cancel and error go straight to startIndex. Each dialog outcome
 * also ends in startIndex, which waits 2000 ms before opening IndexActivity and finishing this
 * screen.
 */
package com.obvivan.luyang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseActivity;
import com.obvivan.luyang.listener.UpdateListener;
import com.obvivan.luyang.manager.UpdateSoft;

public class GuideActivity extends BaseActivity implements UpdateListener {

    UpdateSoft updateSoft;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        setLayout(R.layout.start_layout);
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        updateSoft = new UpdateSoft(this, false);
        updateSoft.getNewCode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the activity's default key handling does not run
        // while the splash is up.
        return false;
    }

    public void showUpdateDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("有新的版本，请更新").setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Starting the update service does not hold the user here; navigation to
                // IndexActivity still follows.
                updateSoft.startService();
                startIndex();
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        startIndex();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        startIndex();
                    }
                }).show();
    }

    @Override
    public void update() {
        showUpdateDialog();
    }

    @Override
    public void cancel() {
        startIndex();
    }

    @Override
    public void error() {
        startIndex();
    }

    private void startIndex() {
        // The 2000 ms delay applies after any dialog choice too, not only when no update is
        // offered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(IndexActivity.class, null);
                finish();
            }
        }, 2000);
    }
}
