package com.quaneza.adapter;

import com.quaneza.base.BaseActivity;

/**
 * Variety templates: the same rows and flow as TemplateMusicAdapter.
 */
public class TemplateVarietyAdapter extends TemplateMusicAdapter {

    public TemplateVarietyAdapter(BaseActivity activity, String typeid) {
        super(activity, activity);
    }
}
