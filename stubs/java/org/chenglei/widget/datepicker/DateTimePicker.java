/** Stand-in for the chenglei DateTimePicker library (not served by any registry): year/month/day (and hour/minute) wheels. */
package org.chenglei.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    /** Mode 1 picks a date only; any other mode also picks hour and minute. */
    private static final int MODE_DATE = 1;

    private final Calendar mCal = Calendar.getInstance();
    private int mMode = 0;
    private int mFlagColor = 0xFF666666;
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;

    public DateTimePicker(Context context) {
        super(context);
        build();
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    public void setFlagTextColor(int color) {
        mFlagColor = color;
        build();
    }

    public void setMode(int mode) {
        mMode = mode;
        build();
    }

    public void setDate(Date date) {
        if (date == null) return;
        mCal.setTime(date);
        build();
    }

    public long getTimestamp() {
        return mCal.getTimeInMillis();
    }

    public String getTimeText(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(mCal.getTime());
    }

    private void build() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (mMode == MODE_DATE) {
            mCal.set(Calendar.HOUR_OF_DAY, 0);
            mCal.set(Calendar.MINUTE, 0);
        }
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        mYear = wheel(1900, 2100, mCal.get(Calendar.YEAR), "年");
        mMonth = wheel(1, 12, mCal.get(Calendar.MONTH) + 1, "月");
        mDay = wheel(1, mCal.getActualMaximum(Calendar.DAY_OF_MONTH), mCal.get(Calendar.DAY_OF_MONTH), "日");
        if (mMode != MODE_DATE) {
            mHour = wheel(0, 23, mCal.get(Calendar.HOUR_OF_DAY), "时");
            mMinute = wheel(0, 59, mCal.get(Calendar.MINUTE), "分");
        } else {
            mHour = mMinute = null;
        }
    }

    private NumberPicker wheel(int min, int max, int value, String flag) {
        NumberPicker np = new NumberPicker(getContext());
        np.setMinValue(min);
        np.setMaxValue(max);
        np.setValue(value);
        np.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        np.setOnValueChangedListener(this);
        addView(np);
        TextView tv = new TextView(getContext());
        tv.setText(flag);
        tv.setTextColor(mFlagColor);
        tv.setPadding(4, 0, 12, 0);
        addView(tv);
        return np;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == mYear || picker == mMonth) {
            mCal.set(Calendar.DAY_OF_MONTH, 1);
            mCal.set(Calendar.YEAR, mYear.getValue());
            mCal.set(Calendar.MONTH, mMonth.getValue() - 1);
            int last = mCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            mDay.setMaxValue(last);
            mCal.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), last));
        } else if (picker == mDay) {
            mCal.set(Calendar.DAY_OF_MONTH, newVal);
        } else if (picker == mHour) {
            mCal.set(Calendar.HOUR_OF_DAY, newVal);
        } else if (picker == mMinute) {
            mCal.set(Calendar.MINUTE, newVal);
        }
    }
}
