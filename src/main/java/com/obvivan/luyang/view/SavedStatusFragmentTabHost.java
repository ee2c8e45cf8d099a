package com.obvivan.luyang.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabHost whose tabs are fragments in one container. Switching tabs hides the old tab's
 * fragment and shows the new one (added on first use), so each tab keeps its fragment and view.
 */
public class SavedStatusFragmentTabHost extends TabHost {

    private final List<TabInfo> mTabs = new ArrayList<TabInfo>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;

    private static final class TabInfo {
        private final String tag;
        private final Class<?> cls;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(String tag, Class<?> cls, Bundle args) {
            this.tag = tag;
            this.cls = cls;
            this.args = args;
        }
    }

    /**
     * The tab content is an empty view; the fragments live in the container given to setup.
     */
    private static class DummyTabFactory implements TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public SavedStatusFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super setter is used because the override below only stores the caller's listener.
        // Fragments are switched first, and that listener runs after.
        super.setOnTabChangedListener(new OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                switchTab(tabId);
                if (mOnTabChangeListener != null) {
                    mOnTabChangeListener.onTabChanged(tabId);
                }
            }
        });
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost must be set up before any addTab. The context, manager and container must also
        // be set before tabs are added.
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
    }

    /**
     * The listener is called after the fragments have been switched.
     */
    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    /**
     * The first tab added becomes the current one, so its fragment is added here.
     */
    public void addTab(TabSpec tabSpec, Class<?> cls, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        // The TabInfo goes in before addTab. Adding the first tab makes it current and calls
        // switchTab, which must find its TabInfo.
        mTabs.add(new TabInfo(tabSpec.getTag(), cls, args));
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fragments restored by the FragmentManager come back shown; hide all but the current tab.
        switchTab(getCurrentTabTag());
    }

    private void switchTab(String tag) {
        // Before setup there is no manager, and before any tab is added there is no current tag.
        if (mFragmentManager == null || tag == null) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (TabInfo tab : mTabs) {
            if (tab.fragment == null) {
                // This picks up a fragment the FragmentManager restored under this tag, so a
                // second copy is not added.
                tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            }
            if (tag.equals(tab.tag)) {
                if (tab.fragment == null) {
                    tab.fragment = Fragment.instantiate(mContext, tab.cls.getName(), tab.args);
                    // The fragment is added under the tab's tag so the lookup above finds it after
                    // a restore.
                    ft.add(mContainerId, tab.fragment, tab.tag);
                } else {
                    ft.show(tab.fragment);
                }
            } else if (tab.fragment != null) {
                ft.hide(tab.fragment);
            }
        }
        // The commit is asynchronous, so the switch shows only once the main looper runs the
        // transaction.
        ft.commit();
    }
}
