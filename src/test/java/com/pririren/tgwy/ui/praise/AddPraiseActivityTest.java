/*
 * Runs AddPraiseActivity under Robolectric with a logged-in head and the course, class and student
 * from classWithStudent(). The test publishes twice with something missing and reads the prompts,
 * which checks the content before the tags. It then ticks two tags, sets one score, answers the
 * photo picker with a small temp file and publishes. Finally it waits for the screen to finish and
 * reads the comment and uploaded file rows in the backend.
 */
package com.pririren.tgwy.ui.praise;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.pririren.tgwy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's feedback on a student: tags, four scores, text and a photo, published with "发布". */
public class AddPraiseActivityTest extends PraiseTestBase {

    @Test
    public void publishesFeedbackWithPhoto() throws Exception {
        loginHead("阳光校区", "13800000001");
        classWithStudent();
        // These extras tell the screen which student and class the feedback is for. An empty
        // stu_avatar stands for no picture.
        Intent intent = new Intent().putExtra("stu_id", studentId).putExtra("school_class_id", classId)
                .putExtra("stu_name", "李明").putExtra("class_name", "舞蹈一班").putExtra("stu_avatar", "");
        Activity activity = Robolectric.buildActivity(AddPraiseActivity.class, intent).setup().get();
        settle();
        assertEquals("李明", ((TextView) activity.findViewById(R.id.tv_stu_name)).getText().toString());
        TagFlowLayout tags = activity.findViewById(R.id.flowLayout);
        assertEquals("认真听讲", ((TextView) tags.getChildAt(0)).getText().toString());

        // With no text, publishing stops at the content prompt.
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入点评内容", lastToast());
        settle();
        ((EditText) activity.findViewById(R.id.et_praise_content)).setText("今天表现很好");
        // With text but no tag, it stops at the tag prompt, which shows that content is checked
        // before tags.
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择点评的标签", lastToast());
        settle();

        // Ticking tags 0 and 2 stores their texts joined by a comma in tag order, which gives
        // "认真听讲,作业工整" below.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        ((RangeSeekBar) activity.findViewById(R.id.rg_yw)).setProgress(85, 100);
        assertEquals("85", ((TextView) activity.findViewById(R.id.tv_yw_count)).getText().toString());
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The photo comes back through the picker's result. The test sends RESULT_OK with the temp
        // file's Uri to the request the button started.
        activity.findViewById(R.id.iv_add_img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();

        activity.findViewById(R.id.tv_right).performClick();
        // Publishing includes the upload, so the test waits until the screen finishes before it
        // reads toast and rows.
        waitFor(activity::isFinishing);
        assertEquals("点评成功", lastToast());
        Row comment = backend.db().table("comments").all().get(0);
        assertEquals("认真听讲,作业工整", comment.str("tags"));
        assertEquals("85", comment.str("chinese"));
        assertEquals("0", comment.str("math"));
        assertEquals("今天表现很好", comment.str("content"));
        // The stored photo key starts with "comment/" and equals the key of the one uploaded file
        // row.
        assertTrue(comment.str("photos").startsWith("comment/"));
        assertEquals(comment.str("photos"), backend.db().table("files").all().get(0).str("key"));
    }
}
