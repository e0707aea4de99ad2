// Stand-in for the Qupai recorder SDK's RecorderInterface (not rebuilt): its switches and return codes.
package com.duanqu.qupai.minisdk;

public interface RecorderInterface {

    /** Codes up to WARNING_UNKNOWN mean the call was carried out. */
    enum ReturnCode {
        SUCCESS, WARNING_UNKNOWN, ERROR_STATE, ERROR_PARAMETER, ERROR_IO
    }

    enum QupaiSwitch {
        OPEN, CLOSE
    }

    enum CameraId {
        FRONTCAMERA, BACKCAMERA
    }
}
