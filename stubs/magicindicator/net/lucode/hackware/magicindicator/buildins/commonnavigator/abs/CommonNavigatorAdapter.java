// Stand-in for MagicIndicator, written for this project: supplies the tabs of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /**
     * The returned object must be a View.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The returned object must be a View; it is laid over the whole navigator.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
