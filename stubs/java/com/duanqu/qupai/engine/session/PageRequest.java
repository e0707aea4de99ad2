// Stand-in for the Qupai SDK's PageRequest (not rebuilt): a request object that travels in the Intent that opens its page.
package com.duanqu.qupai.engine.session;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public abstract class PageRequest implements Serializable {
    public static final String EXTRA_REQUEST = "qupai.page_request";

    /** The request the activity was started with, or null. */
    public static PageRequest from(Activity activity) {
        Intent intent = activity.getIntent();
        PageRequest request = (PageRequest) intent.getSerializableExtra(EXTRA_REQUEST);
        if (request != null) request.unmarshall(intent);
        return request;
    }

    /** Opens the page this request class is nested in. */
    public void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, getClass().getEnclosingClass());
        marshall(intent);
        activity.startActivityForResult(intent, requestCode);
    }

    protected void marshall(Intent intent) {
        intent.putExtra(EXTRA_REQUEST, this);
    }

    protected void unmarshall(Intent intent) {
    }
}
