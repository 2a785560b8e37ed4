// Stand-in for MagicIndicator, written for this project: the mark under the current tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Bounds of every title, in the navigator's coordinates.
     */
    void onPositionDataProvide(List<Rect> titleBounds);
}
