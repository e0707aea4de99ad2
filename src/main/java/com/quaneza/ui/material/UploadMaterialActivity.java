package com.quaneza.ui.material;

import com.quaneza.base.TitleActivity;

/**
 * 上传素材 for the column named by extra columnName: a titled page.
 */
public class UploadMaterialActivity extends TitleActivity {

    @Override
    protected String title() {
        return getIntent().getStringExtra("columnName");
    }
}
