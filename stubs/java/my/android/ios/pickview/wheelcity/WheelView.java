/**
 * Stand-in for the app's my.android.ios library (not in the tree): a vertical list picker; a tapped
 * row becomes the current item (shown bold), and changes of the current item notify listeners.
 */
package my.android.ios.pickview.wheelcity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import my.android.ios.pickview.wheelcity.adapters.ArrayWheelAdapter;

public class WheelView extends ListView {
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerHeight(0);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentItem(position);
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getCount();
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        setAdapter(adapter);
        if (adapter != null) adapter.setCurrent(currentItem);
        setSelection(Math.max(0, currentItem - visibleItems / 2));
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!cyclic) index = Math.max(0, Math.min(index, count - 1));
            else index = ((index % count) + count) % count;
        }
        int old = currentItem;
        currentItem = index;
        adapter.setCurrent(index);
        setSelection(Math.max(0, index - visibleItems / 2));
        if (old != index) {
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(listeners))
                l.onChanged(this, old, index);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int h = visibleItems * ArrayWheelAdapter.rowHeight(getContext());
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
                h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
