// Stand-in for the Aliyun short-video SDK's ScaleMode (not rebuilt): LB letterboxes, PS crops to fill.
package com.aliyun.struct.common;

public enum ScaleMode {
    LB, PS
}
