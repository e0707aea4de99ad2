// Stand-in for the LinkedME deep-link SDK's LinkedME (not rebuilt): the host hands a link to a page as Intent extras under these keys.
package com.microquation.linkedme.android;

public class LinkedME {
    public static final String LM_LINKPROPERTIES = "lmLinkProperties", LM_UNIVERSALOBJECT = "lmUniversalObject";
    private static final LinkedME INSTANCE = new LinkedME();

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Forgets the link that opened the app; this stand-in keeps none. */
    public void clearSessionParams() {
    }
}
