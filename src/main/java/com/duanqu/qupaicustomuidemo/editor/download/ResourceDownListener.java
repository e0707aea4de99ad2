/*
 * Callback for a finished download, given the resource id.
 */
package com.duanqu.qupaicustomuidemo.editor.download;

public interface ResourceDownListener {
    void downLoadSuccess(long id);
}
