/**
 * Stand-in for IconTabPageIndicator (not in the served viewpagerindicator aar): a row of tabs, one
 * per ViewPager page with its icon and title; a click asks the OnTabClickListener before switching.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IconTabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public interface OnTabClickListener {
        boolean onBeforTabSelected(int index);
    }

    private ViewPager viewPager;
    private OnTabClickListener tabClickListener;

    private final OnClickListener tabClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            if (tabClickListener == null || tabClickListener.onBeforTabSelected(index))
                setCurrentItem(index);
        }
    };

    public IconTabPageIndicator(Context context) {
        this(context, null);
    }

    public IconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) return;
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) return;
        IconPagerAdapter icons = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{0xFF333333, 0xFF999999});
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setTag(i);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setTextColor(colors);
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            int icon = icons == null ? 0 : icons.getIconResId(i);
            if (icon != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), icon), null, null);
                tab.setCompoundDrawablePadding(pad / 2);
            }
            tab.setOnClickListener(tabClick);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) return;
        viewPager.setCurrentItem(item);
        select(item);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
