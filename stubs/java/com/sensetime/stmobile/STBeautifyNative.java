// Stand-in for the SenseTime beauty filter's STBeautifyNative (not rebuilt): filters nothing, keeps the parameters set.
package com.sensetime.stmobile;

import java.util.HashMap;
import java.util.Map;

public class STBeautifyNative {
    public final Map<Integer, Float> params = new HashMap<>();

    /** 0 = done. */
    public int setParam(int type, float value) {
        params.put(type, value);
        return 0;
    }
}
