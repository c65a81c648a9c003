/*
 * Exercises the head's clock-in screen and the share poster it leads to, using Robolectric screens
 * backed by the test backend's tables. signedInHead logs in the head, places a GPS fix, opens
 * SchoolMasterSignActivity and taps sign once, so each test starts with exactly one recorded sign.
 * The first test checks the stored coordinates and the success tip, then checks that a second tap
 * on the same day is refused without adding a row. The second test follows the right-hand icon to
 * SignShareActivity and checks the day count and poster switching.
 */
package com.pririren.tgwy.ui.sign;

import android.app.Dialog;
import android.content.Intent;

import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.SignTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The head clocks in at the school and views the poster. */
public class MasterSignTest extends SignTestBase {

    private SchoolMasterSignActivity signedInHead() throws Exception {
        loginHead("阳光校区", "13800000001");
        // The fix is set before the screen is built so the sign tap has a last known location; the
        // test later expects these values stored as the strings "30.51" and "114.31".
        locatedAt(30.51, 114.31);
        SchoolMasterSignActivity activity = Robolectric.buildActivity(SchoolMasterSignActivity.class).setup().get();
        // Settling after setup and again after the tap lets the screen's loading and the sign
        // request finish before anything is read.
        settle();
        activity.findViewById(R.id.btn_sign).performClick();
        settle();
        return activity;
    }

    @Test
    public void headSignsInOncePerDay() throws Exception {
        SchoolMasterSignActivity activity = signedInHead();
        assertEquals("王校长", text(activity, R.id.tv_school_master_name));
        List<Row> signs = backend.db().table("master_signs").all();
        assertEquals(1, signs.size());
        assertEquals("30.51", signs.get(0).str("lat"));
        assertEquals("114.31", signs.get(0).str("lng"));
        // getLatestDialog returns the most recently shown dialog, so the success tip must be the
        // last dialog the tap shows.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof SignTipDialog);
        assertEquals("签到成功", text(tip.getWindow().getDecorView(), R.id.tv_sign_tip_title));
        // The tip time depends on the clock, so only its shape is checked: two digits, a colon,
        // two digits.
        assertTrue(text(tip.getWindow().getDecorView(), R.id.tv_sign_tip_time).matches("\\d{2}:\\d{2}"));

        // A second tap on the same day must be refused with a toast and must leave the table at
        // one row.
        activity.findViewById(R.id.btn_sign).performClick();
        settle();
        assertEquals("今天已经打过卡了", lastToast());
        assertEquals(1, backend.db().table("master_signs").all().size());
    }

    @Test
    public void posterShowsSignedDaysAndSwitches() throws Exception {
        SchoolMasterSignActivity master = signedInHead();
        // Robolectric only records the started intent, so the share screen is built by hand from
        // that intent.
        master.findViewById(R.id.imgright).performClick();
        Intent next = shadowOf(master).getNextStartedActivity();
        assertEquals(SignShareActivity.class.getName(), next.getComponent().getClassName());
        SignShareActivity share = Robolectric.buildActivity(SignShareActivity.class, next).setup().get();
        settle();
        // The fixed poster list needs at least two entries: the first is shown on opening and the
        // second after one switch.
        List<Row> posters = backend.db().fixed("posters");
        // The count is "1" because signedInHead made exactly one sign.
        assertEquals("1", text(share, R.id.sign_day_count));
        assertEquals(posters.get(0).str("content"), text(share, R.id.tv_content));

        share.findViewById(R.id.ll_switch_content).performClick();
        settle();
        assertEquals(posters.get(1).str("content"), text(share, R.id.tv_content));
        share.findViewById(R.id.btn_finish).performClick();
        // The finish button must close the share screen.
        assertTrue(share.isFinishing());
    }
}
