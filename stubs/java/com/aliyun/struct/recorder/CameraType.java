// Stand-in for the Aliyun short-video SDK's CameraType (not rebuilt).
package com.aliyun.struct.recorder;

public enum CameraType {
    FRONT
}
