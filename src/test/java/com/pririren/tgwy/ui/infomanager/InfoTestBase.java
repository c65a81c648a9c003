package com.pririren.tgwy.ui.infomanager;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pririren.tgwy.AppTest;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.FastClickUtils;

import org.junit.Before;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import backend.Row;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

/** Helpers for the information-management screens: set-up over HTTP, dialogs, list rows. */
abstract class InfoTestBase extends AppTest {

    /** Forgets the last guarded tap of an earlier test (FastClickUtils keeps it in a static field). */
    @Before
    public void forgetEarlierTaps() throws Exception {
        Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Posts to the backend as the logged-in user in the current school. */
    void as(String path, String... keyValues) throws IOException {
        String[] all = new String[keyValues.length + 4];
        all[0] = "token";
        all[1] = AccountUtils.getUserToken();
        all[2] = "school_id";
        all[3] = AccountUtils.getSchoolId();
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        post(path, all);
    }

    /** The id of the newest row of a table (read only, to learn what set-up made). */
    String last(String table) {
        List<Row> rows = backend.db().table(table).all();
        return rows.get(rows.size() - 1).id();
    }

    /** Lets more than a second pass, so the guard against quick repeated taps (FastClickUtils, on the wall clock) lets the next tap through. */
    void later() throws InterruptedException {
        Thread.sleep(1100);
        settle();
    }

    /** Taps the view showing exactly this text, in the latest dialog. */
    void tapInDialog(String text) {
        Dialog dialog = getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        // The row holding the text takes the tap when the text itself does not.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Confirms the latest alert dialog. */
    void confirm() {
        getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
    }

    /** In the latest date picker, moves the year column back and taps 确定. */
    void pickYearsAgo(int years) {
        View root = getLatestDialog().getWindow().getDecorView();
        NumberPicker year = firstPicker(root);
        year.setValue(year.getValue() - years);
        tapInDialog("确定");
    }

    /** The item view of a list row, after a layout pass. */
    View row(Activity activity, RecyclerView list, int position) {
        settle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = firstPicker(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
