/** Stand-in for the Android-PickerView library (not served by any registry): an item that names itself in a picker. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
