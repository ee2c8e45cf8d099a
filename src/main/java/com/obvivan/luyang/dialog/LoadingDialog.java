/*
 * Shows a full-screen loading dialog inflated from the loading_dialog layout. Its show and dismiss
 * helpers check isShowing first, so calling either one twice in a row does nothing the second
 * time.
 */
package com.obvivan.luyang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.obvivan.luyang.R;

public class LoadingDialog extends Dialog {

    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.show_dialog);
        this.context = context;
        init();
    }

    private void init() {
        View view = getLayoutInflater().inflate(R.layout.loading_dialog, null);
        setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void showLoadingDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissLoadingDialog() {
        if (isShowing()) {
            dismiss();
        }
    }


}
