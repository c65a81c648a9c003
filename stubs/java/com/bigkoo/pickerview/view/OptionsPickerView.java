// Stand-in for Android-PickerView (com.bigkoo.pickerview): the linked options picker dialog.
// Up to three NumberPicker columns; the second follows the first's choice and the third
// follows the first two. Item text is IPickerViewData.getPickerViewText() or toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker column1, column2, column3;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int cancelColor, int submitColor) {
        super(context, title, cancelColor, submitColor);
        this.listener = listener;
        column1 = addColumn();
        column2 = addColumn();
        column3 = addColumn();
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill2(0);
            }
        });
        column2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill3(0);
            }
        });
        setPicker(null, null, null);
    }

    /** Sets the lists; options2/options3 may be null for fewer columns. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        setEntries(column1, texts(options1), 0);
        column2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        column3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fill2(0);
    }

    private void fill2(int index) {
        setEntries(column2, texts(child(options2, column1.getValue())), index);
        fill3(0);
    }

    private void fill3(int index) {
        List<?> level2 = child(options3, column1.getValue());
        setEntries(column3, texts(child(level2, column2.getValue())), index);
    }

    /** The list at position i of a list of lists, or null. */
    private static List<?> child(List<?> lists, int i) {
        if (lists == null || i < 0 || i >= lists.size()) {
            return null;
        }
        Object item = lists.get(i);
        return item instanceof List ? (List<?>) item : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            Object item = items.get(i);
            if (item instanceof IPickerViewData) {
                out[i] = ((IPickerViewData) item).getPickerViewText();
            } else {
                out[i] = String.valueOf(item);
            }
            if (out[i] == null) {
                out[i] = "";
            }
        }
        return out;
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    @Override
    protected void onSubmit(View v) {
        if (listener == null || size(options1) == 0) {
            return;
        }
        int o1 = column1.getValue();
        int o2 = size(child(options2, o1)) > 0 ? column2.getValue() : 0;
        int o3 = size(child(child(options3, o1), o2)) > 0 ? column3.getValue() : 0;
        listener.onOptionsSelect(o1, o2, o3, v);
    }
}
