/** Stand-in for the ACProgressLite library (not served by any registry): a waiting dialog with a spinner and an optional text. */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {

    public static class Builder {
        private final Context context;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The direction is ignored in this stub, which shows a platform spinner, unlike
         * ACProgressLite, whose flower of petals turns in the given direction.
         */
        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder fadeColor(int color) {
            fadeColor = color;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }

    private ACProgressFlower(Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = b.context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * d);
        LinearLayout box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // fadeColor tints the box behind the spinner here, at a fixed alpha, unlike
        // ACProgressLite, where it is the colour the petals fade to.
        bg.setColor((b.fadeColor & 0x00FFFFFF) | 0xCC000000);
        bg.setCornerRadius(10 * d);
        box.setBackground(bg);
        ProgressBar spinner = new ProgressBar(b.context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(b.themeColor));
        box.addView(spinner);
        TextView tv = new TextView(b.context);
        tv.setTextColor(b.themeColor);
        tv.setPadding(0, pad / 2, 0, 0);
        tv.setText(b.text);
        tv.setVisibility(b.text == null || b.text.isEmpty() ? View.GONE : View.VISIBLE);
        box.addView(tv);
        setContentView(box);
        Window w = getWindow();
        if (w != null) w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
