/*
 * Base for the app's fragments. It inflates and binds the layout, runs initView, and calls
 * onVisible each time the fragment becomes visible while its view exists, whether that happens at
 * view creation or later through setUserVisibleHint.
 */
package com.quaneza.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, runs initView, and calls
 * onVisible when the fragment is shown with its view ready.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    protected boolean mIsViewInit;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected void onVisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        // Set only after initView, so onVisible never runs before the views are bound.
        mIsViewInit = true;
        if (getUserVisibleHint()) onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mIsViewInit) onVisible();
    }

    @Override
    public void onDestroyView() {
        // Cleared so visibility hints that arrive without a view don't call onVisible.
        mIsViewInit = false;
        super.onDestroyView();
    }
}
