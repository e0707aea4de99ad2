// Stand-in for the LinkedME deep-link SDK's LinkedME (not rebuilt): the session that hands a link to a page.
package com.microquation.linkedme.android;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Forgets the link that opened the app; this stand-in keeps none. */
    public void clearSessionParams() {
    }
}
