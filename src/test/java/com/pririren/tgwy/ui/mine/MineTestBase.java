/*
 * Shared helpers for the 我的 tests, built on HomeTestBase. follow replays the last intent an
 * activity started into a new activity. text and type read and set a TextView by id. confirm taps
 * the positive button of the latest AlertDialog. pick fills a picker dialog's NumberPicker wheels
 * and taps its 确定. Each helper that may trigger a request ends with settle() before returning.
 */
package com.pririren.tgwy.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pririren.tgwy.ui.home.HomeTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the 我的 area's tests: screens started as the app starts them, dialogs and pickers. */
public abstract class MineTestBase extends HomeTestBase {

    /** Starts the activity the given one asked for last, with that intent. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the received intent in the message when nothing started or a different class
        // did.
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // The new activity is set up with the very intent that was started, so it sees the same
        // extras the app passed.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps 确定 on the latest support AlertDialog. */
    protected void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Sets the latest picker dialog's wheels (in order) and taps its 确定. */
    protected void pick(int... values) {
        // Only the most recent dialog is used, so pick must follow right after the action that
        // opened the picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<View> all = new ArrayList<>();
        collect(root, all);
        // Values go to the wheels in the order collect visits them, a depth-first walk parent
        // before children: values[0] sets the first wheel in layout order. Wheels beyond the
        // values keep their settings, and extra values are ignored.
        int i = 0;
        for (View v : all) {
            if (v instanceof NumberPicker && i < values.length) ((NumberPicker) v).setValue(values[i++]);
        }
        for (View v : all) {
            // Taps the first TextView whose text is exactly 确定; buttons are TextViews too, so they
            // match. If none matches, nothing is tapped.
            if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
                v.performClick();
                break;
            }
        }
        settle();
    }

    private static void collect(View view, List<View> out) {
        // Each view is added before its children, which fixes the wheel order pick relies on.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
