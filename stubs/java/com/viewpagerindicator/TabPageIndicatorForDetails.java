// Stand-in for the forked ViewPagerIndicator's TabPageIndicatorForDetails (com.viewpagerindicator): the same tab row.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

public class TabPageIndicatorForDetails extends TabPageIndicator {
    public TabPageIndicatorForDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
