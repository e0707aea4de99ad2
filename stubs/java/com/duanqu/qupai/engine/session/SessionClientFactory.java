// Stand-in for the Qupai SDK's SessionClientFactory (not rebuilt): makes the session client a page works with.
package com.duanqu.qupai.engine.session;

import android.content.Context;

import java.io.Serializable;

public interface SessionClientFactory extends Serializable {
    VideoSessionClient createSessionClient(Context context, Serializable data);
}
