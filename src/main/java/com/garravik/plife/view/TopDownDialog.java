/*
 * Builds and shows a full-width white dialog pinned to the top-left of the screen. Its rows are
 * queued as item objects and only turned into views when show() runs. A caller chains builder()
 * first, which creates the root layout and the Dialog. Optional position and cancel settings and
 * any number of add*Item calls follow, then show(). Each row type extends BaseItem and builds its
 * own view in initView, reading the outer context and dialog, so items only exist inside a
 * TopDownDialog instance. Plain and check rows close the dialog on click, the three-way radio row
 * reports each change and stays open, and the dismiss listener receives the whole item list so
 * final choices can be read.
 */
package com.garravik.plife.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garravik.plife.R;

import java.util.ArrayList;
import java.util.List;

public class TopDownDialog {

    /**
     * View ids given to the three radio buttons of a SheetItemTri row; a caller's checked value
     * and the ids reported to its listener are these ids, not 0 to 2.
     */
    public static final int ID_1 = R.id.wheelcity_ccity;
    public static final int ID_2 = R.id.wheelcity_city;
    public static final int ID_3 = R.id.wheelcity_country;
    private LinearLayout root;
    private Dialog dialog;
    private Display display;
    private Context context;
    /**
     * Rows in the order they were added; the position in this list becomes each item's index when
     * the views are built.
     */
    private List<BaseItem> sheetItemList = new ArrayList<>();

    /**
     * Only reads the default display here; the dialog itself is not created until builder() runs.
     */
    public TopDownDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before any other chained method or show(), since root and dialog are null
     * until here. Calling it again replaces both while queued items stay in the list.
     */
    public TopDownDialog builder() {

        // 获取Dialog布局
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Minimum width is the full display width in pixels, so the white panel spans the screen
        // even when rows are narrow.
        root.setMinimumWidth(display.getWidth());
        root.setBackgroundColor(Color.WHITE);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.TopDownDialogStyle);
        dialog.setContentView(root);
        // Fires on every dismissal, including the one after an item click, and always reports
        // cancel as false; the items are passed so their state can be read after the dialog
        // closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null)
                    dismissListener.ondismiss(TopDownDialog.this, false, sheetItemList);
            }
        });
        Window dialogWindow = dialog.getWindow();
        // Anchoring the window at the top-left corner makes x and y below offsets from that corner
        // rather than from the center.
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Moves the dialog down by margin pixels from the top edge and needs builder() first; for
     * example marginTop(120) puts the panel's top 120 px below the screen top with x kept at 0.
     */
    public TopDownDialog marginTop(int margin) {

        // 定义Dialog布局和参数
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y = margin;
        dialog.getWindow().setAttributes(lp);
        return this;
    }

    public TopDownDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TopDownDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem 显示内容
     * @param color   字体颜色
     */
    public TopDownDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
        // The listener is stored on this row only; SheetItem calls it with its position and then
        // dismisses.
        sheetItemList.add(new SheetItem(strItem, color, itemClickListener));
        return this;
    }

    public TopDownDialog addSheetItemTri(String strItem1, String strItem2, String strItem3, int checked, OnSheetItemTriClickListener itemClickListener) {
        sheetItemList.add(new SheetItemTri(strItem1, strItem2, strItem3, checked, itemClickListener));
        return this;
    }

    /**
     * checkres is drawn at the right end of the row only when isCheck is true.
     */
    public TopDownDialog addCheckItem(String name, boolean isCheck, @DrawableRes int checkres) {
        sheetItemList.add(new CheckItem(name, isCheck, checkres));
        return this;
    }

    // 设置条目布局
    private void setSheetItems() {
        // With no items root stays empty, so show() displays an empty panel.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }

        int size = sheetItemList.size();

        ListView listView = new ListView(context);
        // Each row gets the total count and its position, and keeps the position as index for
        // click callbacks.
        for (int i = 0; i < size; i++) {
            BaseItem sheetItem = sheetItemList.get(i);
            root.addView(sheetItem.initView(size, i));
        }

    }

    /**
     * 显示Dialog
     */
    public Dialog show() {
        // Rows are rebuilt on every call, so a second show() on the same builder shows them once.
        root.removeAllViews();
        setSheetItems();
        dialog.show();
        return dialog;
    }

    public List<BaseItem> getSheetItemList() {
        return sheetItemList;
    }

    /**
     * 设置条目类
     */
    abstract public class BaseItem {
        /**
         * Position of the row in sheetItemList, set by initView; it is 0 until the view is built.
         */
        protected int index;

        /**
         * Called by setSheetItems on each show(); implementations create a new view each time and
         * must record index.
         */
        abstract public View initView(int listSize, int index);

        public int getIndex() {
            return index;
        }
    }


    public class SheetItem extends BaseItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener itemClickListener;
        TextView textView;

        public SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public View initView(int listSize, int index) {
            this.index = index;
            textView = new TextView(context);
            textView.setText(name);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            // A null color falls back to DeepGray, so the text color is always parsed from one of
            // the enum's hex strings.
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.DeepGray.getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels with rounding: at density 2.0 it is 90 + 0.5 truncated to
            // 90, at 1.5 it is 67.5 + 0.5 = 68.
            int height = (int) (45 * scale + 0.5f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            textView.setLayoutParams(lp);

            // Reports the row position, not the text, then closes the dialog, which in turn fires
            // the dismiss listener.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(index);
                    dialog.dismiss();
                }
            });
            return textView;
        }
    }

    public class SheetItemTri extends BaseItem {
        OnSheetItemTriClickListener listener;
        String name1;
        String name2;
        String name3;

        /**
         * Holds one of ID_1 to ID_3; the default 0 matches none of them, so no button starts
         * checked.
         */
        int defChecked = 0;

        RadioGroup rg;
        RadioButton rb1, rb2, rb3;

        public SheetItemTri(String name1, String name2, String name3, int checked, OnSheetItemTriClickListener itemClickListener) {
            super();
            listener = itemClickListener;
            this.name1 = name1;
            this.name2 = name2;
            this.name3 = name3;
            defChecked = checked;
        }

        /**
         * Maps the checked view id back to its label and returns an empty string when none is
         * checked; needs initView to have run, since rg is created there.
         */
        @Override
        public String toString() {
            String s = "";
            if (rg.getCheckedRadioButtonId() == ID_1) {
                s = name1;
            } else if (rg.getCheckedRadioButtonId() == ID_2) {
                s = name2;
            } else if (rg.getCheckedRadioButtonId() == ID_3) {
                s = name3;
            }
            return s;
        }

        /**
         * Returns the checked button's view id (one of ID_1 to ID_3), not a 0-based position;
         * valid only after initView.
         */
        public int getChecked() {
            return rg.getCheckedRadioButtonId();
        }

        /**
         * Reads the label from the checked button view itself rather than from the stored names.
         */
        public String getCheckedText() {
            return ((RadioButton) rg.findViewById(rg.getCheckedRadioButtonId())).getText().toString();
        }

        /**
         * Takes a view id, not a position, and ignores any other value; rb1 to rb3 exist only
         * after initView.
         */
        public void setChecked(int index) {
            if (index == ID_1) {
                rb1.setChecked(true);
            } else if (index == ID_2) {
                rb2.setChecked(true);
            } else if (index == ID_3) {
                rb3.setChecked(true);
            }
        }

        @Override
        public View initView(int listSize, int index) {
            this.index = index;
            rg = new RadioGroup(context);
            rg.setOrientation(RadioGroup.HORIZONTAL);
            float scale = context.getResources().getDisplayMetrics().density;
            int height = (int) (45 * scale + 0.5f);
            rg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));

            // One shared params object with weight 1 lets the three buttons split the row's width
            // equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = 1;

            ColorStateList csl = context.getResources().getColorStateList(R.color.actionsheet_tri_text_color_selector);

            rb1 = new RadioButton(context);
            rb1.setId(ID_1);
            rb1.setText(name1);
            rb1.setTextSize(16);
            rb1.setGravity(Gravity.CENTER_VERTICAL);
            // A transparent button drawable hides the radio circle, so the selection shows only
            // through the text color selector.
            rb1.setButtonDrawable(R.color.trans);
            rb1.setTextColor(csl);
            rg.addView(rb1);

            rb2 = new RadioButton(context);
            rb2.setId(ID_2);
            rb2.setText(name2);
            rb2.setTextSize(16);
            rb2.setGravity(Gravity.CENTER_VERTICAL);
            rb2.setButtonDrawable(R.color.trans);
            rb2.setTextColor(csl);
            rg.addView(rb2);

            rb3 = new RadioButton(context);
            rb3.setId(ID_3);
            rb3.setText(name3);
            rb3.setTextSize(16);
            rb3.setGravity(Gravity.CENTER_VERTICAL);
            rb3.setButtonDrawable(R.color.trans);
            rb3.setTextColor(csl);
            rg.addView(rb3);

            rb1.setLayoutParams(lp);
            rb2.setLayoutParams(lp);
            rb3.setLayoutParams(lp);

            // The initial check happens before the change listener is attached, so the starting
            // selection is not reported.
            if (defChecked == ID_1) {
                rb1.setChecked(true);
            } else if (defChecked == ID_2) {
                rb2.setChecked(true);
            } else if (defChecked == ID_3) {
                rb3.setChecked(true);
            }

            // The dialog stays open on change; the listener gets this dialog, the row position and
            // the new checked view id.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (listener != null)
                        listener.onClick(TopDownDialog.this, index, checkedId);
                }
            });

            return rg;

        }
    }

    /**
     * Row showing a name, with the check drawable at its right end when checked; a click reports
     * through the dialog-wide listener from setItemClickListener rather than a per-row one.
     */
    public class CheckItem extends BaseItem {
        TextView checkBox;
        String name;
        @DrawableRes
        int res;
        boolean checked;

        public CheckItem(String name, boolean isCheck, @DrawableRes int checkres) {
            this.name = name;
            res = checkres;
            checked = isCheck;
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        @Override
        public View initView(int listSize, int index) {
            this.index = index;
            checkBox = new TextView(context);
            checkBox.setText(name);
            checkBox.setTextSize(16);
            checkBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Drawable d = context.getResources().getDrawable(res);
            if (checked)
                checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);

            checkBox.setBackgroundResource(R.drawable.actionsheet_middle_selector);
            checkBox.setTextColor(Color.parseColor(SheetItemColor.DeepGray.getName()));
            float scale = context.getResources().getDisplayMetrics().density;
            int height = (int) (45 * scale + 0.5f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            // Margins are raw pixels, not dp: 30 px on the left, right and bottom.
            lp.setMargins(30, 0, 30, 30);
            checkBox.setLayoutParams(lp);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared listener may be unset, and the dialog still closes either way.
                    if (sheetItemClickListener != null)
                        sheetItemClickListener.onClick(index);
                    dialog.dismiss();
                }
            });

            return checkBox;
        }
    }

    /**
     * 设置条目字体颜色，目前支持3中
     */
    public enum SheetItemColor {
        /**
         * Each constant holds a hex color string that callers pass to Color.parseColor.
         */
        Blue("#037BFF"), Red("#F64040"), DeepGray("#333333");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * The value belongs to the single enum constant, so a change here affects every row that
         * uses that color afterwards.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * @descrpition 选择监听器
     */
    public interface OnSheetItemClickListener {
        void onClick(int Id);
    }

    /**
     * Id is the row position and checked is the radio button's view id.
     */
    public interface OnSheetItemTriClickListener {
        void onClick(TopDownDialog dialog, int Id, int checked);
    }

    /**
     * As sent from builder(), cancel is always false.
     */
    public interface OnSheetDismissListener {
        void ondismiss(final TopDownDialog dialog, final boolean cancel, List<BaseItem> items);
    }

    /**
     * Shared by every CheckItem row; SheetItem rows use their own listeners instead.
     */
    OnSheetItemClickListener sheetItemClickListener;

    public TopDownDialog setItemClickListener(OnSheetItemClickListener itemClickListener) {
        this.sheetItemClickListener = itemClickListener;
        return this;
    }

    private OnSheetDismissListener dismissListener;

    public TopDownDialog setDismissListener(OnSheetDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }
}
