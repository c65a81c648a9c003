// Part of the backend stand-in: comments on students: create, lists by student and by school, likes and doubts, tags and templates.
// Tables: comments {school_id, student_id, school_class_id, user_id, tags (CSV), chinese, math, english,
// habit, content, photos (CSV of file keys), date (yyyy-MM-dd), add_time (yyyy-MM-dd HH:mm)};
// comment_marks {comment_id, user_id, kind ("like" or "doubt")}.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CommentApi {
    void register(BackendServer server) {
        Db db = server.db();
        server.post("/Api/Comment/getTags", r -> {
            r.school();
            List<String> tags = new ArrayList<>();
            for (Row tag : db.fixed("comment_tags")) tags.add(tag.str("name"));
            return tags;
        });
        server.post("/Api/Comment/getTmplList", r -> {
            r.school();
            List<Row> templates = new ArrayList<>();
            for (Row t : db.fixed("comment_templates")) templates.add(t.pick("content"));
            return templates;
        });
        server.post("/Api/Comment/edit", r -> {
            Row user = r.user();
            Row school = r.school();
            Row student = db.table("students").get(r.required("student_id", "请选择学生"));
            if (student == null || !student.str("school_id").equals(school.id())) throw new ApiException("学生不存在");
            String tags = r.required("tags", "请选择点评的标签");
            Row comment = new Row().with("school_id", school.id()).with("student_id", student.id())
                    .with("school_class_id", r.param("school_class_id")).with("user_id", user.id()).with("tags", tags);
            for (String key : new String[]{"chinese", "math", "english", "habit"}) {
                int score = r.intParam(key, -1);
                if (score < 0 || score > 100) throw new ApiException("分数应在0到100之间");
                comment.put(key, String.valueOf(score));
            }
            Date now = new Date();
            comment.with("content", r.required("content", "请输入点评内容")).with("photos", r.param("photos"))
                    .with("date", new SimpleDateFormat("yyyy-MM-dd").format(now))
                    .with("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
            db.table("comments").insert(comment);
            r.info("点评成功");
            return null;
        });
        server.post("/Api/Comment/getStudentHistory", r -> {
            Row user = r.user();
            Row school = r.school();
            String studentId = r.required("student_id", "请选择学生");
            List<Row> rows = db.table("comments").where(c -> c.str("school_id").equals(school.id())
                    && c.str("student_id").equals(studentId));
            return beans(db, newestFirst(rows), user);
        });
        server.post("/Api/Comment/getList", r -> {
            Row user = r.user();
            Row school = r.school();
            List<Row> rows = newestFirst(db.table("comments").where("school_id", school.id()));
            if (r.intParam("is_good", 0) == 1) {
                // Featured comments are the liked ones, most liked first.
                List<Row> liked = new ArrayList<>();
                for (Row c : rows) if (marks(db, c, "like").size() > 0) liked.add(c);
                liked.sort((a, b) -> marks(db, b, "like").size() - marks(db, a, "like").size());
                rows = liked;
            }
            return beans(db, Db.page(rows, r.intParam("p", 1)), user);
        });
        mark(server, db, "/Api/Comment/like", "like", "点赞成功", "已取消点赞");
        mark(server, db, "/Api/Comment/doubt", "doubt", "已提出疑问", "已取消疑问");
    }

    /** A like or doubt of the current user on a comment: type "1" adds it, "0" takes it back. */
    private static void mark(BackendServer server, Db db, String path, String kind, String added, String cancelled) {
        server.post(path, r -> {
            Row user = r.user();
            Row comment = db.table("comments").get(r.required("comment_id", "点评不存在"));
            if (comment == null || db.membership(user.id(), comment.str("school_id")) == null) {
                throw new ApiException("点评不存在");
            }
            db.table("comment_marks").delete(m -> m.str("comment_id").equals(comment.id())
                    && m.str("user_id").equals(user.id()) && m.str("kind").equals(kind));
            if (r.param("type").equals("1")) {
                db.table("comment_marks").insert(new Row().with("comment_id", comment.id()).with("user_id", user.id())
                        .with("kind", kind));
                r.info(added);
            } else {
                r.info(cancelled);
            }
            return null;
        });
    }

    private static List<Row> marks(Db db, Row comment, String kind) {
        return db.table("comment_marks").where(m -> m.str("comment_id").equals(comment.id()) && m.str("kind").equals(kind));
    }

    private static List<Row> newestFirst(List<Row> rows) {
        List<Row> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        return sorted;
    }

    /** Comments as CommentBean, with the given user's like and doubt marks. */
    private static List<Row> beans(Db db, List<Row> comments, Row user) {
        List<Row> beans = new ArrayList<>();
        for (Row c : comments) {
            Row student = db.table("students").get(c.str("student_id"));
            Row schoolClass = db.table("classes").get(c.str("school_class_id"));
            Row teacher = db.membership(c.str("user_id"), c.str("school_id"));
            Row teacherUser = db.table("users").get(c.str("user_id"));
            String teacherName = teacher != null && !teacher.str("user_show_name").isEmpty() ? teacher.str("user_show_name")
                    : teacherUser == null ? "" : teacherUser.str("nickname");
            String avatar = teacher != null && !teacher.str("avatar").isEmpty() ? teacher.str("avatar")
                    : teacherUser == null ? "" : teacherUser.str("avatar");
            List<String> photos = new ArrayList<>();
            for (String key : c.str("photos").split(",")) if (!key.trim().isEmpty()) photos.add(db.url(key.trim()));
            List<Row> likes = marks(db, c, "like");
            List<Row> doubts = marks(db, c, "doubt");
            beans.add(c.pick("id", "student_id", "school_class_id", "chinese", "math", "english", "habit", "content",
                    "add_time", "tags")
                    .with("student_name", student == null ? "" : student.str("name"))
                    .with("class_name", schoolClass == null ? "" : schoolClass.str("name"))
                    .with("teacher_name", teacherName).with("avatar", db.url(avatar))
                    .with("comment_photos", photos)
                    .with("like_count", String.valueOf(likes.size()))
                    .with("doubt_count", String.valueOf(doubts.size()))
                    .with("is_like", markedBy(likes, user) ? "1" : "0")
                    .with("is_doubt", markedBy(doubts, user) ? "1" : "0"));
        }
        return beans;
    }

    private static boolean markedBy(List<Row> marks, Row user) {
        for (Row m : marks) if (m.str("user_id").equals(user.id())) return true;
        return false;
    }
}
