/*
 * Runs the template flow under Robolectric. The feedback screen opens CommentModelListActivity for
 * a result. That list is built from the same intent, a row is ticked and confirmed, and the list's
 * result is handed back to the feedback screen, whose text must then equal the ticked template's
 * content.
 */
package com.pririren.tgwy.ui.praise;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pririren.tgwy.AppTest;
import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feedback screen's "使用模板" fills the text from a ticked template. */
public class CommentModelListActivityTest extends AppTest {

    @Test
    public void tickedTemplateFillsTheFeedbackText() throws Exception {
        loginHead("阳光校区", "13800000001");
        // An empty intent is enough to reach the template button; no student extras are needed.
        Activity feedback = Robolectric.buildActivity(AddPraiseActivity.class, new Intent()).setup().get();
        settle();
        feedback.findViewById(R.id.btn_use_demo).performClick();
        ShadowActivity.IntentForResult started = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(CommentModelListActivity.class.getName(), started.intent.getComponent().getClassName());

        // The template list is built from the very intent the feedback screen started, so it gets
        // whatever extras were passed.
        CommentModelListActivity list = Robolectric.buildActivity(CommentModelListActivity.class, started.intent).setup().get();
        settle();
        assertEquals("点评模板", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Four templates are listed.
        assertEquals(4, rows.getAdapter().getItemCount());

        // Confirming with no row ticked leaves the list open.
        list.findViewById(R.id.tv_right).performClick();
        assertFalse("nothing ticked: the screen stays", list.isFinishing());
        settle();

        TextView second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment_content);
        // The template text is read before ticking, to compare with the feedback field later.
        String text = second.getText().toString();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewById(R.id.tv_right).performClick();
        assertTrue(list.isFinishing());
        // Confirming a ticked row finishes the list with result code 4. That same code, with the
        // list's result intent, is handed to the feedback screen on its request.
        assertEquals(4, shadowOf(list).getResultCode());

        shadowOf(feedback).receiveResult(started.intent, 4, shadowOf(list).getResultIntent());
        assertEquals(text, ((EditText) feedback.findViewById(R.id.et_praise_content)).getText().toString());
    }
}
