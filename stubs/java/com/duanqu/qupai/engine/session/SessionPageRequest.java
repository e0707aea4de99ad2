// Stand-in for the Qupai SDK's SessionPageRequest (not rebuilt): a page request carrying a session client factory and data.
package com.duanqu.qupai.engine.session;

import android.content.Context;

import java.io.Serializable;

public abstract class SessionPageRequest extends PageRequest {
    private final SessionClientFactory factory;
    private final Serializable data;

    public SessionPageRequest(SessionClientFactory factory, Serializable data) {
        this.factory = factory;
        this.data = data;
    }

    public SessionPageRequest(SessionPageRequest original) {
        this(original.factory, original.data);
    }

    public VideoSessionClient getVideoSessionClient(Context context) {
        return factory.createSessionClient(context, data);
    }
}
