/** Stand-in for the app's missing richEditor module: a scrolling column of text boxes with images inserted at the cursor. */
package richEditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichTextEditor extends ScrollView {
    private static final char SEPARATOR = 0x1a;
    private LinearLayout mAll;
    private EditText mLastFocus;
    private final OnFocusChangeListener mFocus = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) mLastFocus = (EditText) v;
        }
    };

    public RichTextEditor(Context context) {
        super(context);
        init();
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mAll = new LinearLayout(getContext());
        mAll.setOrientation(LinearLayout.VERTICAL);
        addView(mAll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setEditText();
    }

    /** Makes sure the editor has its first text box and makes it the current one. */
    public void setEditText() {
        if (mAll.getChildCount() == 0) {
            EditText first = addText("", 0);
            first.setHint("请输入步骤");
        }
        mLastFocus = (EditText) mAll.getChildAt(0);
    }

    public EditText getEditText() {
        return mLastFocus;
    }

    private EditText addText(CharSequence text, int index) {
        EditText et = new EditText(getContext());
        et.setBackgroundColor(Color.TRANSPARENT);
        et.setTextSize(16);
        et.setText(text);
        et.setOnFocusChangeListener(mFocus);
        mAll.addView(et, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return et;
    }

    public void insertImage(String path) {
        if (path == null) return;
        if (mLastFocus == null || mLastFocus.getParent() != mAll) setEditText();
        EditText et = mLastFocus;
        String text = et.getText().toString();
        int cursor = Math.max(0, Math.min(et.getSelectionStart(), text.length()));
        int index = mAll.indexOfChild(et);
        et.setText(text.substring(0, cursor));

        ImageView iv = new ImageView(getContext());
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setTag(path);
        iv.setImageBitmap(decode(path));
        mAll.addView(iv, index + 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        EditText next = addText(text.substring(cursor), index + 2);
        next.requestFocus();
        next.setSelection(0);
        mLastFocus = next;
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int want = Math.max(1, getResources().getDisplayMetrics().widthPixels);
        int sample = 1;
        while (o.outWidth / (sample * 2) >= want) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }

    /** "text": the text with "{i" + 0x1A + "}" where the i-th image sits; "imgUrls": the image paths in order. */
    public Map<String, Object> getRichEditData() {
        StringBuilder text = new StringBuilder();
        List<String> imgs = new ArrayList<String>();
        for (int i = 0; i < mAll.getChildCount(); i++) {
            View child = mAll.getChildAt(i);
            if (child instanceof EditText) {
                text.append(((EditText) child).getText());
            } else if (child.getTag() instanceof String) {
                imgs.add((String) child.getTag());
                text.append('{').append(imgs.size() - 1).append(SEPARATOR).append('}');
            }
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("text", text.toString());
        data.put("imgUrls", imgs);
        return data;
    }
}
