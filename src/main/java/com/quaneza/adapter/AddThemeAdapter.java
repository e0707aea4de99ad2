package com.quaneza.adapter;

import android.content.Context;

import com.quaneza.beans.ActivityListBean;
import com.quaneza.eventtype.AddThemeEvent;

import de.greenrobot.event.EventBus;

/**
 * 添加话题: the activity rows of TemplateSubjectAdapter; a tap picks the activity for the video
 * being released (AddThemeEvent) instead of opening it.
 */
public class AddThemeAdapter extends TemplateSubjectAdapter {

    public AddThemeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onItemClick(ActivityListBean.DataBean.ListBean item) {
        EventBus.getDefault().post(new AddThemeEvent(item.getActivityid() + "", item.getActivityname()));
    }
}
