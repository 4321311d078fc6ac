/*
 * Stand-in for MagicIndicator's IPagerIndicator (not served here): the mark under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The selected title now spans titleBounds.get(position) (left, right pairs in pixels). */
    void onPageSelected(int position, List<int[]> titleBounds);

    View asView();
}
