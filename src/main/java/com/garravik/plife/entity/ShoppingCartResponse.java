/*
 * The cart reply is a list of lines.
 */
package com.garravik.plife.entity;

import java.util.List;

/** Cart lines; checked is local selection state only. */
public class ShoppingCartResponse extends Reply<List<ShoppingCartResponse.ResultBean>> {

    public static class ResultBean extends CartLine {
        /**
         * transient, so Java serialization skips it and Gson ignores it by default; it starts
         * false on every parsed line.
         */
        private transient boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
