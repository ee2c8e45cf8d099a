/*
 * Shows a full-screen dialog that pages through images. Its arguments carry list_imgs (image
 * paths) and position. onCreateView binds the views and restores the pager's locked flag.
 * onActivityCreated sizes the window, stores the activity, then runs initData. initData builds one
 * PhotoView page per path, tags it with Urls.img_img_url plus the trimmed path, hands the pages to
 * ZoomAdapter and opens at position. The exit image dismisses the dialog.
 */
package com.obvivan.luyang.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.ZoomAdapter;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ZoomImgsFragment extends DialogFragment {
    private Activity activity;
    private static final String ISLOCKED_ARG = "isLocked";
    @Bind(R.id.view_pager)
    HackyViewPager view_pager;
    @Bind(R.id.iv_exit_img)
    ImageView iv_exit_img;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // is done here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.zoom_imgs_fragment, container, false);
        // The views must be bound before view_pager is used below.
        ButterKnife.bind(this, v);

        if (savedInstanceState != null) {
            // The locked flag is restored only when onSaveInstanceState stored one; it defaults to
            // false.
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
            view_pager.setLocked(isLocked);
        }

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_000000)));
        // MATCH_PARENT in both directions makes the dialog fill the screen. The window exists only
        // once the dialog is created, hence this is done here.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // activity is set before initData, because initData inflates its pages with it.
        activity = getActivity();
        initData();

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Shown again after a dismiss, the pager gets back the page it was closed on; open on the tapped one.
        if (savedInstanceState == null) {
            view_pager.setCurrentItem(getArguments().getInt("position"));
        }
    }

    protected void initData() {
        Bundle bundle = getArguments();
        List<String> list = bundle.getStringArrayList("list_imgs");
        List<View> list_view = new ArrayList<View>();
        int position = bundle.getInt("position");
        // One page is made per path. An empty list gives an adapter with no pages.
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.photoview_img, null);
            PhotoView photo = (PhotoView) view.findViewById(R.id.iv_photo);
            // The image is not loaded here; its full URL is kept on the PhotoView's tag, built
            // from Urls.img_img_url plus the trimmed path.
            photo.setTag(Urls.img_img_url + list.get(i).trim());
            list_view.add(view);
        }
        ZoomAdapter adapter = new ZoomAdapter(list_view, activity);
        view_pager.setAdapter(adapter);
        // The pager opens on the image at the position argument.
        view_pager.setCurrentItem(position);
    }

    @OnClick({R.id.iv_exit_img})
    protected void Click(View v) {
        switch (v.getId()) {
            case R.id.iv_exit_img:
                dismiss();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is saved only while the pager is bound; otherwise nothing is written and
        // restore falls back to false.
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, view_pager.isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    private boolean isViewPagerActive() {
        // Returns false when the views are not bound, for example before onCreateView.
        return (view_pager != null && view_pager instanceof HackyViewPager);
    }

}
