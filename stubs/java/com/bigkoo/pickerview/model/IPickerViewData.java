// Stand-in for Android-PickerView (com.bigkoo.pickerview.model.IPickerViewData): an item that gives its own picker text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
