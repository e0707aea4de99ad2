/*
 * Binds and releases the two views of UserDetailsFragmentCommunity. The constructor looks up each
 * view by id in the inflated layout and writes it into the fragment's fields. unbind clears those
 * fields so the fragment no longer holds the views.
 */
package com.quaneza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UserDetailsFragmentCommunity_ViewBinding<T extends UserDetailsFragmentCommunity> implements Unbinder {

    protected T target;

    @UiThread
    public UserDetailsFragmentCommunity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's findRequired* helpers throw if the id is missing from source, naming the
        // field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user_details_community, "field 'mRecyclerView'", LRecyclerView.class);
        target.tv_nodata_fzh_community = Utils.findRequiredView(source, R.id.tv_nodata_fzh_community, "field 'tv_nodata_fzh_community'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Calling unbind a second time is an error, not a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecyclerView = null;
        target.tv_nodata_fzh_community = null;

        this.target = null;
    }
}
