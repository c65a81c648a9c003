// Part of the backend stand-in: information management: courses, classes (with their teachers and students), students, teachers (User/*), sign rules.
// Tables: courses {school_id, name}; classes {school_id, course_id, name, avatar}; class_teachers {class_id, user_id};
// class_students {class_id, student_id}; students {school_id, name, avatar, sex, parent_mobile, relation, school, grade,
// stu_class, birthday}; a teacher is a users row plus its members row (the profile: user_show_name, mobile, avatar, sex,
// education, marriage, birthday, graduate_school, add_time, role).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class InfoApi {
    private static final String[] STUDENT_KEYS = {"name", "parent_mobile", "relation", "school", "grade", "stu_class", "birthday", "sex"};
    private static final String[] TEACHER_KEYS = {"sex", "education", "marriage", "birthday", "graduate_school", "add_time"};

    void register(BackendServer server) {
        Db db = server.db();

        // ---- Courses ----
        server.post("/Api/Course/listsAll", r -> {
            Row school = r.school();
            List<Row> rows = new ArrayList<>();
            for (Row c : db.table("courses").where("school_id", school.id())) rows.add(c.pick("id", "name"));
            return rows;
        });
        server.post("/Api/Course/edit", r -> {
            Row school = r.school();
            String name = r.required("name", "请输入课程名称").trim();
            Row course = r.param("id").isEmpty() ? null : inSchool(db.table("courses").get(r.param("id")), school.id(), "课程不存在");
            for (Row other : db.table("courses").where("school_id", school.id())) {
                if (other.str("name").equals(name) && other != course) throw new ApiException("该课程已存在");
            }
            if (course == null) {
                db.table("courses").insert(new Row().with("school_id", school.id()).with("name", name));
                r.info("添加成功");
            } else {
                course.put("name", name);
                r.info("修改成功");
            }
            return null;
        });
        server.post("/Api/Course/del", r -> {
            Row course = ofUser(r, db, db.table("courses").get(r.param("id")), "课程不存在");
            for (Row c : db.table("classes").where("course_id", course.id())) deleteClass(db, c);
            db.table("courses").delete(c -> c == course);
            r.info("删除成功");
            return null;
        });

        // ---- Classes ----
        server.post("/Api/SchoolClass/listsAll", r -> {
            Row school = r.school();
            String courseId = r.param("course_id");
            List<Row> rows = new ArrayList<>();
            for (Row c : db.table("classes").where("school_id", school.id())) {
                if (courseId.isEmpty() || c.str("course_id").equals(courseId)) rows.add(classBean(db, c));
            }
            return rows;
        });
        server.post("/Api/SchoolClass/edit", r -> {
            Row school = r.school();
            Row course = inSchool(db.table("courses").get(r.required("course_id", "请选择课程")), school.id(), "请选择课程");
            String name = r.required("name", "请输入班级名称").trim();
            Row schoolClass;
            if (r.param("id").isEmpty()) {
                schoolClass = db.table("classes").insert(new Row().with("school_id", school.id()).with("avatar", ""));
                // A teacher who makes a class teaches it.
                Row member = db.membership(r.user().id(), school.id());
                if (member.num("role") == 2) {
                    db.table("class_teachers").insert(new Row().with("class_id", schoolClass.id()).with("user_id", member.str("user_id")));
                }
                r.info("添加成功");
            } else {
                schoolClass = inSchool(db.table("classes").get(r.param("id")), school.id(), "班级不存在");
                r.info("保存成功");
            }
            schoolClass.put("name", name);
            schoolClass.put("course_id", course.id());
            if (!r.param("avatar").isEmpty()) schoolClass.put("avatar", r.param("avatar"));
            return schoolClass.id();
        });
        server.post("/Api/SchoolClass/getInfo", r -> {
            Row schoolClass = ofUser(r, db, db.table("classes").get(r.param("id")), "班级不存在");
            List<Row> teachers = new ArrayList<>();
            for (Row link : db.table("class_teachers").where("class_id", schoolClass.id())) {
                Row member = db.membership(link.str("user_id"), schoolClass.str("school_id"));
                if (member != null) teachers.add(teacherBean(db, member));
            }
            List<Row> students = new ArrayList<>();
            for (Row link : db.table("class_students").where("class_id", schoolClass.id())) {
                Row student = db.table("students").get(link.str("student_id"));
                if (student != null) students.add(studentBean(db, student).with("course_name", courseName(db, schoolClass)));
            }
            return classBean(db, schoolClass).with("teachers", teachers).with("students", students);
        });
        server.post("/Api/SchoolClass/del", r -> {
            deleteClass(db, ofUser(r, db, db.table("classes").get(r.param("id")), "班级不存在"));
            r.info("删除成功");
            return null;
        });
        server.post("/Api/SchoolClass/addStudent", r -> {
            Row school = r.school();
            Row schoolClass = inSchool(db.table("classes").get(r.required("school_class_id", "请先保存班级信息")), school.id(), "班级不存在");
            for (String id : csv(r.required("student_id", "请选择添加的学生"))) {
                inSchool(db.table("students").get(id), school.id(), "学生不存在");
                if (db.table("class_students").where(l -> l.str("class_id").equals(schoolClass.id()) && l.str("student_id").equals(id)).isEmpty()) {
                    db.table("class_students").insert(new Row().with("class_id", schoolClass.id()).with("student_id", id));
                }
            }
            r.info("添加成功");
            return null;
        });
        server.post("/Api/SchoolClass/delStudent", r -> {
            Row school = r.school();
            Row schoolClass = inSchool(db.table("classes").get(r.param("school_class_id")), school.id(), "班级不存在");
            String studentId = r.param("student_id");
            db.table("class_students").delete(l -> l.str("class_id").equals(schoolClass.id()) && l.str("student_id").equals(studentId));
            r.info("删除成功");
            return null;
        });
        server.post("/Api/SchoolClass/addTeacher", r -> {
            Row school = r.school();
            Row schoolClass = inSchool(db.table("classes").get(r.required("school_class_id", "请先保存班级信息")), school.id(), "班级不存在");
            for (String id : csv(r.required("user_id", "请选择添加的老师"))) {
                if (db.membership(id, school.id()) == null) throw new ApiException("老师不存在");
                if (db.table("class_teachers").where(l -> l.str("class_id").equals(schoolClass.id()) && l.str("user_id").equals(id)).isEmpty()) {
                    db.table("class_teachers").insert(new Row().with("class_id", schoolClass.id()).with("user_id", id));
                }
            }
            r.info("添加成功");
            return null;
        });
        server.post("/Api/SchoolClass/delTeacher", r -> {
            Row school = r.school();
            Row schoolClass = inSchool(db.table("classes").get(r.param("school_class_id")), school.id(), "班级不存在");
            String userId = r.param("user_id");
            db.table("class_teachers").delete(l -> l.str("class_id").equals(schoolClass.id()) && l.str("user_id").equals(userId));
            r.info("删除成功");
            return null;
        });

        // ---- Students ----
        server.post("/Api/Student/listsAll", r -> {
            Row school = r.school();
            String classId = r.param("school_class_id");
            List<Row> rows = new ArrayList<>();
            for (Row s : db.table("students").where("school_id", school.id())) {
                boolean inClass = !classId.isEmpty() && !db.table("class_students")
                        .where(l -> l.str("class_id").equals(classId) && l.str("student_id").equals(s.id())).isEmpty();
                rows.add(studentBean(db, s).with("is_class_student", inClass ? "1" : "0"));
            }
            return rows;
        });
        server.post("/Api/Student/edit", r -> {
            Row school = r.school();
            Row student;
            if (r.param("id").isEmpty()) {
                student = db.table("students").insert(new Row().with("school_id", school.id()).with("avatar", ""));
                r.info("添加成功");
            } else {
                student = inSchool(db.table("students").get(r.param("id")), school.id(), "学生不存在");
                r.info("保存成功");
            }
            r.required("name", "请输入学生姓名");
            for (String key : STUDENT_KEYS) student.put(key, r.param(key));
            if (!r.param("avatar").isEmpty()) student.put("avatar", r.param("avatar"));
            return student.id();
        });
        server.post("/Api/Student/getInfo", r -> {
            Row student = ofUser(r, db, db.table("students").get(r.param("id")), "学生不存在");
            List<Row> courses = new ArrayList<>();
            for (Row link : db.table("class_students").where("student_id", student.id())) {
                Row schoolClass = db.table("classes").get(link.str("class_id"));
                if (schoolClass == null) continue;
                courses.add(new Row().with("school_class_id", schoolClass.id()).with("course_name", courseName(db, schoolClass))
                        .with("class_name", schoolClass.str("name")));
            }
            return studentBean(db, student).with("courses", courses);
        });
        server.post("/Api/School/delStudent", r -> {
            Row school = r.school();
            Row student = inSchool(db.table("students").get(r.param("student_id")), school.id(), "学生不存在");
            db.table("class_students").delete(l -> l.str("student_id").equals(student.id()));
            db.table("students").delete(s -> s == student);
            r.info("删除成功");
            return null;
        });

        // ---- Teachers (school members) ----
        server.post("/Api/School/schoolUser", r -> {
            Row school = r.school(r.param("id"));
            String role = r.param("role"), classId = r.param("school_class_id"), ruleId = r.param("sign_rule_id");
            List<Row> rows = new ArrayList<>();
            for (Row m : db.table("members").where("school_id", school.id())) {
                if (!role.isEmpty() && !String.valueOf(m.num("role")).equals(role)) continue;
                String userId = m.str("user_id");
                boolean inClass = !classId.isEmpty() && !db.table("class_teachers")
                        .where(l -> l.str("class_id").equals(classId) && l.str("user_id").equals(userId)).isEmpty();
                boolean inRule = !ruleId.isEmpty() && !db.table("rule_teachers")
                        .where(l -> l.str("sign_rule_id").equals(ruleId) && l.str("user_id").equals(userId)).isEmpty();
                rows.add(teacherBean(db, m).with("is_class_teacher", inClass ? "1" : "0").with("is_sign_teacher", inRule ? "1" : "0"));
            }
            return rows;
        });
        server.post("/Api/User/getTeacherInfo", r -> {
            Row school = r.school();
            Row member = db.membership(r.param("user_id"), school.id());
            if (member == null) throw new ApiException("老师不存在");
            List<Row> rules = new ArrayList<>();
            for (Row link : db.table("rule_teachers").where("user_id", member.str("user_id"))) {
                Row rule = db.table("sign_rules").get(link.str("sign_rule_id"));
                if (rule != null && rule.str("school_id").equals(school.id())) {
                    rules.add(rule.pick("id", "name", "on_time", "off_time", "address", "lat", "lng"));
                }
            }
            Row user = db.table("users").get(member.str("user_id"));
            Set<String> students = new LinkedHashSet<>();
            for (Row link : db.table("class_teachers").where("user_id", member.str("user_id"))) {
                Row schoolClass = db.table("classes").get(link.str("class_id"));
                if (schoolClass == null || !schoolClass.str("school_id").equals(school.id())) continue;
                for (Row s : db.table("class_students").where("class_id", schoolClass.id())) students.add(s.str("student_id"));
            }
            int likes = 0;
            for (Row c : db.table("comments").where(c -> c.str("school_id").equals(school.id()) && c.str("user_id").equals(member.str("user_id")))) {
                likes += db.table("comment_marks").where(m -> m.str("comment_id").equals(c.id()) && m.str("kind").equals("like")).size();
            }
            Row bean = teacherBean(db, member);
            for (String key : TEACHER_KEYS) bean.put(key, member.str(key));
            return bean.with("add_time", date(member.str("add_time"))).with("nickname", user == null ? "" : user.str("nickname"))
                    .with("student_count", String.valueOf(students.size())).with("like_count", String.valueOf(likes))
                    .with("sign_rules", rules);
        });
        server.post("/Api/User/editTeacher", r -> {
            Row school = r.school();
            String mobile = r.required("mobile", "请输入教师电话").trim();
            String name = r.required("nickname", "请输入教师姓名").trim();
            int role = "1".equals(r.param("role")) ? 1 : 2;
            Row member;
            if (!r.param("id").isEmpty()) {
                member = db.membership(r.param("id"), school.id());
                if (member == null) throw new ApiException("老师不存在");
                Row other = db.table("users").first("mobile", mobile);
                if (other != null && !other.id().equals(member.str("user_id"))) throw new ApiException("该手机号已被使用");
                Row user = db.table("users").get(member.str("user_id"));
                if (user != null) user.put("mobile", mobile);
                for (Row m : db.table("members").where("user_id", member.str("user_id"))) m.put("mobile", mobile);
                r.info("保存成功");
            } else {
                Row user = db.table("users").first("mobile", mobile);
                if (user == null) {
                    user = db.table("users").insert(new Row().with("mobile", mobile).with("nickname", name)
                            .with("avatar", "").with("password", ""));
                }
                member = db.membership(user.id(), school.id());
                if (member == null) {
                    boolean first = db.table("members").where("user_id", user.id()).isEmpty();
                    member = db.table("members").insert(new Row().with("user_id", user.id()).with("school_id", school.id())
                            .with("is_default", first ? 1 : 0).with("avatar", "").with("mobile", mobile));
                }
                r.info("添加成功");
            }
            if (!member.containsKey("role") || member.num("role") != 0) member.put("role", role);
            member.put("user_show_name", name);
            for (String key : TEACHER_KEYS) member.put(key, r.param(key));
            if (!r.param("avatar").isEmpty()) member.put("avatar", r.param("avatar"));
            return member.str("user_id");
        });
        server.post("/Api/School/delTeacher", r -> {
            Row school = r.school();
            Row member = db.membership(r.param("user_id"), school.id());
            if (member == null) throw new ApiException("老师不存在");
            if (member.num("role") == 0) throw new ApiException("不能删除校区创建者");
            String userId = member.str("user_id");
            db.table("members").delete(m -> m == member);
            if (member.num("is_default") == 1) {
                List<Row> others = db.table("members").where("user_id", userId);
                if (!others.isEmpty()) others.get(0).put("is_default", 1);
            }
            db.table("class_teachers").delete(l -> l.str("user_id").equals(userId) && inSchool(db.table("classes").get(l.str("class_id")), school.id()));
            db.table("rule_teachers").delete(l -> l.str("user_id").equals(userId) && inSchool(db.table("sign_rules").get(l.str("sign_rule_id")), school.id()));
            r.info("删除成功");
            return null;
        });
    }

    /** A member as TeacherInfoBean (id = user id). */
    static Row teacherBean(Db db, Row member) {
        return new Row().with("id", member.str("user_id")).with("user_id", member.str("user_id"))
                .with("school_id", member.str("school_id")).with("user_show_name", member.str("user_show_name"))
                .with("avatar", db.url(member.str("avatar"))).with("mobile", member.str("mobile"))
                .with("role", String.valueOf(member.num("role"))).with("role_name", member.num("role") == 2 ? "老师" : "校长");
    }

    /** A student as StudentInfoBean, desc naming the classes the student is in. */
    static Row studentBean(Db db, Row student) {
        List<String> classes = new ArrayList<>();
        for (Row link : db.table("class_students").where("student_id", student.id())) {
            Row schoolClass = db.table("classes").get(link.str("class_id"));
            if (schoolClass != null) classes.add(courseName(db, schoolClass) + schoolClass.str("name"));
        }
        Row bean = student.pick("id", "school_id", "name", "sex", "parent_mobile", "relation", "school", "grade", "stu_class", "birthday");
        return bean.with("avatar", db.url(student.str("avatar")))
                .with("desc", classes.isEmpty() ? "暂未加入班级" : String.join("、", classes)).with("is_class_student", "0");
    }

    private static Row classBean(Db db, Row schoolClass) {
        List<String> names = new ArrayList<>();
        for (Row link : db.table("class_teachers").where("class_id", schoolClass.id())) {
            Row member = db.membership(link.str("user_id"), schoolClass.str("school_id"));
            if (member != null) names.add(member.str("user_show_name"));
        }
        return schoolClass.pick("id", "name", "course_id").with("avatar", db.url(schoolClass.str("avatar")))
                .with("course_name", courseName(db, schoolClass)).with("teacher_names", String.join("、", names))
                .with("student_count", String.valueOf(db.table("class_students").where("class_id", schoolClass.id()).size()));
    }

    private static String courseName(Db db, Row schoolClass) {
        Row course = db.table("courses").get(schoolClass.str("course_id"));
        return course == null ? "" : course.str("name");
    }

    private static void deleteClass(Db db, Row schoolClass) {
        db.table("class_teachers").delete(l -> l.str("class_id").equals(schoolClass.id()));
        db.table("class_students").delete(l -> l.str("class_id").equals(schoolClass.id()));
        db.table("classes").delete(c -> c == schoolClass);
    }

    private static boolean inSchool(Row row, String schoolId) {
        return row != null && row.str("school_id").equals(schoolId);
    }

    private static Row inSchool(Row row, String schoolId, String whenMissing) throws ApiException {
        if (!inSchool(row, schoolId)) throw new ApiException(whenMissing);
        return row;
    }

    /** A row of a school the request's user belongs to (for paths that send only token and id). */
    private static Row ofUser(Request r, Db db, Row row, String whenMissing) throws ApiException {
        if (row == null || db.membership(r.user().id(), row.str("school_id")) == null) throw new ApiException(whenMissing);
        return row;
    }

    private static List<String> csv(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) list.add(id.trim());
        return list;
    }

    /** A stored date as yyyy年MM月dd日 (the head's membership keeps seconds since 1970). */
    private static String date(String value) {
        if (value.matches("\\d{9,}")) return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(Long.parseLong(value) * 1000));
        return value;
    }
}
