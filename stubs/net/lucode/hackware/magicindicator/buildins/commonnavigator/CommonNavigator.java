/*
 * Stand-in for MagicIndicator's CommonNavigator (not served here): a row of its adapter's titles with
 * the indicator under the selected one; in adjust mode the titles share the width evenly, otherwise
 * the row scrolls sideways and the selected title is scrolled to the middle.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scroll;
    private final FrameLayout content;
    private final LinearLayout titles;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
        titles.setGravity(Gravity.CENTER_VERTICAL);
        content = new FrameLayout(context);
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        adapter.setObserver(this::build);
    }

    private void build() {
        removeAllViews();
        scroll.removeAllViews();
        content.removeAllViews();
        titles.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            View title = (View) adapter.getTitleView(getContext(), i);
            // Every title gets a fixed 24 px side padding here, overriding whatever padding the
            // title view set itself; the library leaves title padding to the title view.
            title.setPadding(24, 0, 24, 0);
            titles.addView(title, lp);
        }
        content.addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView(indicator.asView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scroll.setFillViewport(adjustMode);
        scroll.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(selected);
    }

    @Override
    public void onAttachToMagicIndicator() {
        if (adapter != null && titles.getChildCount() != adapter.getCount()) {
            build();
        }
    }

    /**
     * Only whole page selections arrive here; the library also follows onPageScrolled, so its
     * titles and indicator move during a swipe, which this stub's do not.
     */
    @Override
    public void onPageSelected(int position) {
        selected = position;
        int count = titles.getChildCount();
        List<int[]> bounds = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View title = titles.getChildAt(i);
            bounds.add(new int[]{title.getLeft(), title.getRight()});
            if (i == position) {
                ((IPagerTitleView) title).onSelected(i, count);
            } else {
                ((IPagerTitleView) title).onDeselected(i, count);
            }
        }
        if (position < count) {
            if (indicator != null) {
                indicator.onPageSelected(position, bounds);
            }
            View title = titles.getChildAt(position);
            // The stub jumps straight to centre the selected title, where the library
            // smooth-scrolls by default.
            scroll.scrollTo((title.getLeft() + title.getRight() - scroll.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && adapter != null) {
            onPageSelected(selected);
        }
    }
}
