/*
 * Lazy loading for fragments held in a pager: lazyLoad runs at most once per created view, and
 * only when the view exists and the fragment is marked visible. Both onActivityCreated and
 * setUserVisibleHint try to load, because either event can be the last of the two conditions to
 * become true.
 */
package com.example.jxky.myapplication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the order tabs: inflates the layout, binds it, and loads once per view when the view
 * exists and the tab is visible.
 */
public abstract class MyBaseFragment extends Fragment {

    private boolean viewCreated;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, view);
        viewCreated = true;
        // Reset per view, so a view rebuilt after onDestroyView loads again.
        loaded = false;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before any view exists, and tryLoad ignores it then. Example: a
        // hidden tab gets no load at onActivityCreated because its hint is false, then loads when
        // the user swipes it in and the hint becomes true.
        tryLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a hint change after the view is gone would call lazyLoad against destroyed
        // views.
        viewCreated = false;
    }

    private void tryLoad() {
        if (viewCreated && !loaded && getUserVisibleHint()) {
            // Set before lazyLoad runs, so a hint change raised during loading cannot start a
            // second load.
            loaded = true;
            lazyLoad();
        }
    }

    protected abstract int setContentView();

    protected abstract void lazyLoad();
}
