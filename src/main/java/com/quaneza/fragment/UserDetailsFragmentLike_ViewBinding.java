/*
 * Binds and releases the two views of UserDetailsFragmentLike. The constructor finds each view by
 * id in the inflated layout and stores it in the fragment's fields. unbind sets them to null and
 * drops the target, so the fragment no longer holds the views.
 */
package com.quaneza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UserDetailsFragmentLike_ViewBinding<T extends UserDetailsFragmentLike> implements Unbinder {

    protected T target;

    @UiThread
    public UserDetailsFragmentLike_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's findRequired* helpers throw if the id is not in source, naming the field
        // in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user_details_like, "field 'mRecyclerView'", LRecyclerView.class);
        target.tv_nodata_fzh_like = Utils.findRequiredView(source, R.id.tv_nodata_fzh_like, "field 'tv_nodata_fzh_like'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind is an error, not a silent no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecyclerView = null;
        target.tv_nodata_fzh_like = null;

        this.target = null;
    }
}
