package com.quaneza.ui.material;

import com.quaneza.base.TitleActivity;

/**
 * 上传素材 without a column: a titled page.
 */
public class UploadMaterialCoverActivity extends TitleActivity {

    @Override
    protected String title() {
        return "上传素材";
    }
}
