/** Stand-in for the app's wolfwei.ui library (not in the tree): header bar with a left back control, a middle title (XML android:text) and right text (XML android:hint) or image. */
package wolfwei.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextHeader extends RelativeLayout {

    public interface TextButtonClickerListener {
        void onLeftClick(View v);

        void onRightClick(View v);
    }

    public TextView left;
    public TextView middle;
    public TextView right;
    private TextButtonClickerListener listener;
    private boolean leftTextSet;

    public TextHeader(Context context) {
        this(context, null);
    }

    public TextHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = addText(context, ALIGN_PARENT_LEFT, 16);
        left.setText("<");
        middle = addText(context, CENTER_IN_PARENT, 18);
        right = addText(context, ALIGN_PARENT_RIGHT, 16);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            middle.setText(a.getText(0));
            right.setText(a.getText(1));
            a.recycle();
        }
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLeftClick(v);
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRightClick(v);
            }
        });
    }

    private TextView addText(Context context, int rule, int sp) {
        float d = getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setMinHeight((int) (48 * d));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (12 * d), 0, (int) (12 * d), 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        addView(tv, lp);
        return tv;
    }

    private Drawable icon(int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
    }

    public TextHeader setText_left(String text) {
        leftTextSet = true;
        left.setText(text);
        return this;
    }

    public TextHeader setText_middle(String text) {
        middle.setText(text);
        return this;
    }

    public TextHeader setText_right(String text) {
        right.setText(text);
        return this;
    }

    public TextHeader setImg_left(int resId) {
        left.setCompoundDrawablesWithIntrinsicBounds(icon(resId), null, null, null);
        if (!leftTextSet) left.setText(resId == 0 ? "<" : "");
        return this;
    }

    public TextHeader setImg_right(int resId) {
        right.setCompoundDrawablesWithIntrinsicBounds(null, null, icon(resId), null);
        return this;
    }

    public void setTextButtonClickerListener(TextButtonClickerListener listener) {
        this.listener = listener;
    }
}
