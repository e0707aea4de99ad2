/*
 * Runs one list page in three modes chosen by the extras from and variousId: watch history, the
 * user's collections, or one collection's videos. The title, adapter, request and JSON bean all
 * follow the mode. The base list page drives paging through request and turns each response into
 * rows through rows. In the collections mode, a tap on a row passes that collection to
 * CommonTools.openHistoryOrVarious.
 */
package com.quaneza.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.PtShoucangAdapter;
import com.quaneza.base.BaseListActivity;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.CollectionListBean;
import com.quaneza.beans.VariousBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Extra from 0: my watch history. From 1: my collections (合辑); a tap opens the collection, which
 * comes back here with variousId / variousName / variousUserId and lists its videos.
 */
public class CollectActivity extends BaseListActivity<Object> {

    private int from;
    private String variousId;

    @Override
    public void initView(View view) {
        // Both extras are stored before super.initView, so any call that the base page makes from
        // there into title, createAdapter or request already sees the mode.
        from = getIntent().getIntExtra("from", 0);
        variousId = getIntent().getStringExtra("variousId");
        super.initView(view);
    }

    /**
     * For example, from 1 without variousId lists the collections, while from 1 with variousId 12
     * lists the videos of collection 12.
     */
    private boolean isVariousList() {
        return from == 1 && TextUtils.isEmpty(variousId);
    }

    @Override
    protected String title() {
        return from == 0 ? "观看历史" : isVariousList() ? "我的合辑" : getIntent().getStringExtra("variousName");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected ListBaseAdapter<Object> createAdapter() {
        // The video adapter is cast to the raw type to fit ListBaseAdapter<Object>, which is why
        // the unchecked warning is suppressed.
        return isVariousList() ? new VariousAdapter() : (ListBaseAdapter) new PtShoucangAdapter(this);
    }

    @Override
    protected void request(int page, StringCallback callback) {
        String uid = UserInfoUtils.getUid(this);
        if (from == 0) {
            OkHttpUtils.post().url(AddressApi.getVideoHistory(uid, page)).build().execute(callback);
        } else if (isVariousList()) {
            HttpApi.getVariousList("", uid, "10", String.valueOf(page), callback);
        } else {
            // variousUserId names the owner of the collection; when it is empty, the current user
            // is taken as the owner.
            String owner = getIntent().getStringExtra("variousUserId");
            HttpApi.getVariousVideoList(TextUtils.isEmpty(owner) ? uid : owner, variousId, "10", String.valueOf(page), callback);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<Object> rows(String response) {
        // The bean chosen here must match the adapter from createAdapter, because both follow
        // isVariousList; a reply that does not parse gives null.
        if (isVariousList()) {
            VariousBean bean = JSON.parseObject(response, VariousBean.class);
            // The collection bean's own message is not used, so a failed status shows the fixed
            // text.
            return bean == null ? null : rows(bean.getStatus(), "加载失败", bean.getData() == null ? null : (List) bean.getData().getList());
        }
        CollectionListBean bean = JSON.parseObject(response, CollectionListBean.class);
        return bean == null ? null : rows(bean.getStatus(), bean.getMessage(), bean.getData() == null ? null : (List) bean.getData().getList());
    }

    /** One collection a row, by name. */
    private class VariousAdapter extends ListBaseAdapter<Object> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_various_dialog_list_adapter, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // In this mode every row in mDataList is a collection item, so the cast holds.
            final VariousBean.DataBean.ListBean item = (VariousBean.DataBean.ListBean) mDataList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_various_name)).setText(item.getVariousname());
            holder.itemView.setOnClickListener(v -> CommonTools.openHistoryOrVarious(CollectActivity.this, 1, String.valueOf(item.getVariousid()),
                    item.getVariousname(), UserInfoUtils.getUid(CollectActivity.this), 0));
        }
    }
}
