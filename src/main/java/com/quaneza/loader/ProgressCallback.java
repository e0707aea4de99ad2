/*
 * Package-private callback reporting bytes transferred, total bytes and the completed percentage.
 */
package com.quaneza.loader;

interface ProgressCallback {

    void onProgressChanged(long numBytes, long totalBytes, float percent);

}
