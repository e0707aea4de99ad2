// Stand-in for the Aliyun short-video SDK's FlashType (not rebuilt).
package com.aliyun.struct.recorder;

public enum FlashType {
    ON
}
