package com.pririren.tgwy.ui.praise;

import com.pririren.tgwy.AppTest;
import com.pririren.tgwy.util.AccountUtils;

import java.io.IOException;
import java.util.List;

import backend.Row;

/** Set-up for the feedback screens: a course with a class holding one student, made over HTTP. */
abstract class PraiseTestBase extends AppTest {
    String courseId, classId, studentId;

    /** As the logged-in user: course 舞蹈, class 舞蹈一班 and student 李明 in it. */
    void classWithStudent() throws IOException {
        String token = AccountUtils.getUserToken(), school = AccountUtils.getSchoolId();
        post("/Api/Course/edit", "token", token, "school_id", school, "name", "舞蹈");
        courseId = last("courses");
        post("/Api/SchoolClass/edit", "token", token, "school_id", school, "name", "舞蹈一班", "course_id", courseId);
        classId = last("classes");
        post("/Api/Student/edit", "token", token, "school_id", school, "name", "李明", "sex", "1", "relation", "1");
        studentId = last("students");
        post("/Api/SchoolClass/addStudent", "token", token, "school_id", school, "school_class_id", classId,
                "student_id", studentId);
    }

    /** A comment on the student, posted as the feedback screen posts it. */
    void comment(String tags, String content, String photos) throws IOException {
        post("/Api/Comment/edit", "token", AccountUtils.getUserToken(), "school_id", AccountUtils.getSchoolId(),
                "student_id", studentId, "school_class_id", classId, "tags", tags, "chinese", "90", "math", "80",
                "english", "70", "habit", "60", "content", content, "photos", photos);
    }

    /** The id of the newest row of a table (read only, to learn what set-up made). */
    String last(String table) {
        List<Row> rows = backend.db().table(table).all();
        return rows.get(rows.size() - 1).id();
    }
}
