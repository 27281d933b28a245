/*
 * Full-screen popup for picking a time: a list of six fixed slots plus a 自提 button, both under a
 * day label. setData writes tomorrow's date into that label and should run before showing, since
 * both paths read it. Either choice closes the window and passes one string to the
 * HarvestTimePopOnClick set through setOnClick.
 */
package com.garravik.plife.popwindown;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garravik.plife.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HarvestTimePop extends PopupWindow implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView back, time, choose_day;

    private HarvestTimePopAdapter adapter;
    /**
     * Slot labels shown in this order; the chosen one is appended to the day label.
     */
    private String[] times = {"07:30-09:30", "09:30-11:30", "11:30-13:30", "13:30-15:30", "15:30-17:30", "17:30-20:30"};

    /**
     * Public, and also set by setOnClick; every report goes through it.
     */
    public HarvestTimePopOnClick onClick;

    public void setOnClick(HarvestTimePopOnClick onClick) {
        this.onClick = onClick;
    }

    public HarvestTimePop(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_harvest_time, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        back = (TextView) rootView.findViewById(R.id.back);
        time = (TextView) rootView.findViewById(R.id.time);
        choose_day = (TextView) rootView.findViewById(R.id.choose_day);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HarvestTimePopAdapter(context, times);
        recyclerView.setAdapter(adapter);
        back.setOnClickListener(this);
        time.setOnClickListener(this);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the whole screen in both directions.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(rootView);
        this.setAnimationStyle(R.style.dialogWindowAnim);
        // Reports the day label, two spaces, then the slot. Self-pickup uses three spaces.
        // setOnClick must be called before any tap, or this throws NullPointerException.
        adapter.setOnClick(new HarvestTimePopOnClick() {
            @Override
            public void onClick(String select) {
               dismiss();
                onClick.onClick(choose_day.getText().toString().trim()+"  "+select);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.time:
                dismiss();
                // The same day label, here followed by 自提 instead of a slot.
                onClick.onClick(choose_day.getText().toString().trim()+"   自提");
                break;
        }
    }


    public void setData() {
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Adding one DATE rolls over month and year ends, so the label always shows the next
        // calendar day.
        calendar.add(Calendar.DATE, 1);  //设置为后一天
        date = calendar.getTime();   //得到后一天的时间

        // MM-dd drops the year, and the date is formatted in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        String s = formatter.format(date);

        choose_day.setText("明天(" + s + ")");
    }
}
