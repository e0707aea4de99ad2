// Stand-in for the Qupai SDK's StopBean event (not rebuilt): posted to stop the preview music.
package com.duanqu.transcode.bean;

public class StopBean {
}
