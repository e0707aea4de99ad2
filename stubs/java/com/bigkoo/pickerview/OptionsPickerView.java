// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview.OptionsPickerView): a dialog of up to three linked wheels; OK hands the chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1;
    private List<? extends List<T>> items2;
    private List<? extends List<? extends List<T>>> items3;
    private boolean linkage;
    private final boolean[] cyclic = {true, true, true};
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
        for (int i = 0; i < 3; i++) wheels[i] = new NumberPicker(context);
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) fill(newVal, 0, 0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) fill(wheels[0].getValue(), newVal, 0);
            }
        });
    }

    /** Linked: the second list holds one list per first option, the third one per second option. */
    public void setPicker(List<T> options1, List<? extends List<T>> options2, List<? extends List<? extends List<T>>> options3, boolean linkage) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        this.linkage = linkage;
        fill(0, 0, 0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) wheels[i].setWrapSelectorWheel(cyclic[i]);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(option1, option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new system AlertDialog on each call, holding three NumberPicker wheels with Cancel
     * and OK buttons; Android-PickerView instead draws its own wheel widgets in a panel that
     * slides up from the bottom of the activity.
     */
    public void show() {
        LinearLayout row = new LinearLayout(context);
        for (NumberPicker wheel : wheels) {
            if (wheel.getParent() != null) ((LinearLayout) wheel.getParent()).removeView(wheel);
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(context).setView(row).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                    }
                }).show();
    }

    private void fill(int o1, int o2, int o3) {
        List<T> second = items2 == null || o1 >= items2.size() ? null : linkage ? items2.get(o1) : items2.get(0);
        List<? extends List<T>> third3 = items3 == null || o1 >= items3.size() ? null : items3.get(linkage ? o1 : 0);
        List<? extends T> third = third3 == null || o2 >= third3.size() ? null : linkage ? third3.get(o2) : third3.get(0);
        set(0, items1, o1);
        set(1, second, o2);
        set(2, third, o3);
    }

    private void set(int w, List<?> items, int value) {
        NumberPicker wheel = wheels[w];
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(value, texts.length - 1));
        wheel.setWrapSelectorWheel(cyclic[w]);
        // A wheel with no list stays on screen, blank and disabled, whereas the library hides the
        // second or third wheel when its list is null.
        wheel.setEnabled(n > 0);
    }
}
