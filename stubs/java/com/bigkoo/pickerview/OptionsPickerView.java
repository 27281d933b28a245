/** Stand-in for the Android-PickerView 3.x library (not served by any registry): a bottom dialog with three linked option lists. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int contentTextSize = 18, titleSize = 18, option1;
        private int dividerColor = 0xFFD5D5D5, bgColor = Color.WHITE, titleBgColor = 0xFFF5F5F5;
        private int titleColor = Color.BLACK, cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF;
        private int textColorCenter = 0xFF2A2A2A, backgroundId = 0x66000000;
        private boolean centerLabel = true;
        private String label1 = "", label2 = "", label3 = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContentTextSize(int size) { contentTextSize = size; return this; }
        public Builder setDividerColor(int color) { dividerColor = color; return this; }
        public Builder setSelectOptions(int option1) { this.option1 = option1; return this; }
        public Builder setBgColor(int color) { bgColor = color; return this; }
        public Builder setTitleBgColor(int color) { titleBgColor = color; return this; }
        public Builder setTitleColor(int color) { titleColor = color; return this; }
        public Builder setCancelColor(int color) { cancelColor = color; return this; }
        public Builder setSubmitColor(int color) { submitColor = color; return this; }
        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }
        public Builder isCenterLabel(boolean center) { centerLabel = center; return this; }
        public Builder setTitleSize(int size) { titleSize = size; return this; }
        public Builder setBackgroundId(int color) { backgroundId = color; return this; }

        public Builder setLabels(String l1, String l2, String l3) {
            label1 = l1 == null ? "" : l1;
            label2 = l2 == null ? "" : l2;
            label3 = l3 == null ? "" : l3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder b;
    private final Dialog mDialog;
    private final Column[] mCols = new Column[3];
    private List<?> mOpt1 = Collections.emptyList();
    private List<? extends List<?>> mOpt2;
    private List<? extends List<? extends List<?>>> mOpt3;

    private OptionsPickerView(Builder builder) {
        b = builder;
        Context c = b.context;
        float d = c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);

        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(b.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", b.cancelColor, 0);
        TextView title = barText("", b.titleColor, 1);
        title.setTextSize(b.titleSize);
        TextView submit = barText("确定", b.submitColor, 0);
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * d)));

        LinearLayout lists = new LinearLayout(c);
        // Three plain lists stand in for the library's scrolling wheels, so a row is chosen by
        // tapping it rather than by scrolling it to the centre.
        for (int i = 0; i < 3; i++) {
            mCols[i] = new Column(i);
            lists.addView(mCols[i].list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * d)));

        mDialog = new Dialog(c);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        Window w = mDialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only the alpha of backgroundId is used, as the window's dim amount, so its RGB part
            // is dropped, whereas the library paints the area outside the picker in the full
            // colour.
            w.setDimAmount(Color.alpha(b.backgroundId) / 255f);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setGravity(Gravity.BOTTOM);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (b.listener != null) {
                    b.listener.onOptionsSelect(mCols[0].sel, mCols[1].sel, mCols[2].sel, v);
                }
            }
        });
    }

    private TextView barText(String text, int color, float weight) {
        TextView tv = new TextView(b.context);
        int pad = (int) (16 * b.context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, weight));
        return tv;
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        mOpt1 = options1Items == null ? Collections.emptyList() : options1Items;
        mOpt2 = options2Items;
        mOpt3 = options3Items;
        mCols[0].select(b.option1 < mOpt1.size() ? b.option1 : 0);
    }

    public void show() {
        mDialog.show();
    }

    private List<?> itemsOf(int col) {
        List<?> items = null;
        int s0 = mCols[0].sel, s1 = mCols[1].sel;
        if (col == 0) items = mOpt1;
        else if (col == 1 && mOpt2 != null && s0 < mOpt2.size()) items = mOpt2.get(s0);
        else if (col == 2 && mOpt3 != null && s0 < mOpt3.size()) {
            List<? extends List<?>> l = mOpt3.get(s0);
            if (l != null && s1 < l.size()) items = l.get(s1);
        }
        return items == null ? Collections.emptyList() : items;
    }

    private class Column extends BaseAdapter {
        final int col;
        final ListView list;
        int sel;
        List<?> items = Collections.emptyList();

        Column(int col) {
            this.col = col;
            list = new ListView(b.context);
            list.setDivider(new ColorDrawable(b.dividerColor));
            list.setDividerHeight(1);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(this);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(position);
                }
            });
        }

        void select(int position) {
            items = itemsOf(col);
            sel = items.isEmpty() ? 0 : Math.min(position, items.size() - 1);
            notifyDataSetChanged();
            list.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            if (!items.isEmpty()) {
                list.setItemChecked(sel, true);
                list.setSelection(sel);
            }
            if (col < 2) mCols[col + 1].select(0);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(b.context);
            int pad = (int) (10 * b.context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad / 2, pad, pad / 2, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(b.contentTextSize);
            Object item = items.get(position);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            String label = col == 0 ? b.label1 : col == 1 ? b.label2 : b.label3;
            boolean on = position == sel;
            tv.setText(b.centerLabel && !on ? text : text + label);
            tv.setTextColor(on ? b.textColorCenter : 0xFFA8A8A8);
            return tv;
        }
    }
}
