/*
 * Collects a feedback message of at most 150 characters and posts it along with the current user
 * id. A text watcher cuts longer input and keeps the counter label at the number of characters
 * left. A key listener rewrites the whole text through BCConvert.bj2qj on each key event.
 * Submitting needs Common.judgeLogin to pass and the field to be non-empty. When the status is
 * "success" the field is cleared, and the watcher then resets the counter.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.BCConvert;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import java.util.HashMap;

public class SuggestionActivity extends BaseTitleActivity {

    /**
     * 反馈内容
     */
    @Bind(R.id.et_suggestion)
    EditText et_suggestion;

    /**
     * 输入文字数目
     */
    @Bind(R.id.tv_suggestion_num)
    TextView tv_suggestion_num;

    /**
     * Text over 150 characters is cut to its first 150, passed through BCConvert.bj2qj and written
     * back, which fires this watcher again. The counter is updated only in the else branch: 40
     * characters shows 110, and an empty field shows 150.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 150) {
                et_suggestion.setText(BCConvert.bj2qj(s.toString().substring(0, 150)));
                // Puts the cursor back at the end of the text, because setText does not keep the
                // cursor where it was.
                et_suggestion.setSelection(et_suggestion.length());
            } else {
                tv_suggestion_num.setText((150 - s.toString().length()) + "");
            }
        }
    };

    /**
     * Runs for every key event, both press and release, and returns false so the key is still
     * handled normally afterwards.
     */
    View.OnKeyListener listener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            String temp = getTt(et_suggestion);
            int cursor = et_suggestion.getSelectionStart();
            // Clearing and then appending passes through the watcher twice; the saved cursor is
            // clamped with Math.min because the rewritten text may be shorter.
            et_suggestion.setText("");
            et_suggestion.append(BCConvert.bj2qj(temp));
            et_suggestion.setSelection(Math.min(cursor, et_suggestion.length()));
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.suggestion_layout);
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText("意见反馈");
        tv_right.setText("提交");
        tv_middle.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        showLeftImg();

        et_suggestion.addTextChangedListener(watcher);
        et_suggestion.setOnKeyListener(listener);
    }

    @OnClick({R.id.tv_right})
    protected void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_right://提交
                // && short-circuits, so the content check and its toast run only after the login
                // check passes.
                if(Common.judgeLogin(activity)&&judageSuggestion()){
                    commitSuggestion();
                }
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void commitSuggestion() {
        HashMap<String,String> map = new HashMap<>();
        map.put("user_id",app.getUser_2().getId());
        map.put("suggestion_content",getTt(et_suggestion));
        // The Common used in Click is the manager class, while this response type is the bean
        // class with the same name, hence the fully qualified name.
        OkHttpClientManager.postAsyn(Urls.user_suggestion, map, new LoadResultCallback<com.obvivan.luyang.bean.Common>(activity, true) {
            @Override
            public void onResponse(com.obvivan.luyang.bean.Common response) {
                super.onResponse(response);
                if(StringUtils.isEqualSt(response.getStatus(),"success")){
                    Toasts.showShort(activity,"提交成功");
                    et_suggestion.setText("");
                }else{
                    Toasts.showShort(activity,"提交失败");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toasts.showShort(activity,"提交失败");
            }
        });
    }
    /**
     * 校验反馈
     */
    private boolean judageSuggestion(){
        boolean result = false;
        if(StringUtils.isEmpty(getTt(et_suggestion))){
            Toasts.showShort(activity,"请输入反馈内容");
        }else{
            result = true;
        }
        return result;
    }
}
