/*
 * Builds a full-screen two-choice dialog from the double_select_dialog layout and fills its top
 * and bottom text views with the given strings. Tapping either option dismisses the dialog and
 * then calls the matching listener method. Tapping anywhere else on the root view only dismisses
 * it. The constructor stores its arguments before it calls init, because init reads them straight
 * away.
 */
package com.obvivan.luyang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvivan.luyang.R;
import com.obvivan.luyang.listener.OnDoubleSelectListener;

/********************
 * 提示：二选一
 ********************/
public class DoubleSelectDialog extends Dialog {

    private Context context;

    private OnDoubleSelectListener doubleSelectListener;

    private String top;

    private String bottom;

    /**
     * The listener must be non-null, because both option clicks call it without a check.
     */
    public DoubleSelectDialog(Context context, String top, String bottom, OnDoubleSelectListener doubleSelectListener) {
        super(context, R.style.show_dialog);
        this.context = context;
        this.doubleSelectListener = doubleSelectListener;
        this.top = top;
        this.bottom = bottom;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.double_select_dialog, null);

        TextView tv_top = (TextView) view.findViewById(R.id.tv_top);
        TextView tv_bottom = (TextView) view.findViewById(R.id.tv_bottom);
        tv_top.setText(top);
        tv_bottom.setText(bottom);

        // The two option views handle their own clicks, so this listener fires only for the rest
        // of the layout and never reports a choice.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                doubleSelectListener.OnClickTopListener();
            }
        });

        tv_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                doubleSelectListener.OnClickBottomListener();
            }
        });


        setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * The isShowing check makes a second call while the dialog is already visible do nothing.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }


}
