/** Stand-in for the yancy ImageSelector library (not served by any registry): the picker settings; the system picker here only honours single/multiple choice. */
package com.yancy.imageselector;

public class ImageConfig {
    final boolean multiSelect;

    private ImageConfig(Builder b) {
        multiSelect = b.multiSelect;
    }

    public static class Builder {
        private boolean multiSelect = true;

        public Builder(ImageLoader loader) {
        }

        public Builder steepToolBarColor(int color) { return this; }
        public Builder titleBgColor(int color) { return this; }
        public Builder titleSubmitTextColor(int color) { return this; }
        public Builder titleTextColor(int color) { return this; }
        public Builder crop(int aspectX, int aspectY, int outputX, int outputY) { return this; }
        public Builder showCamera() { return this; }
        public Builder filePath(String path) { return this; }

        public Builder singleSelect() {
            multiSelect = false;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
