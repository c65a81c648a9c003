// Stand-in for Android-PickerView's item interface (com.contrarywind.interfaces):
// an options picker item shows getPickerViewText() (other items show toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
