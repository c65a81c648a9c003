// Part of the backend stand-in: signs: teachers' and the master's sign-in and sign-out, student signs, the sign manager's day lists, month summaries and exports.
// Tables: teacher_signs {school_id, sign_rule_id, user_id, date (yyyy-MM-dd), sign_in_time (HH:mm), sign_out_time
// (HH:mm or ""), is_late (0/1), lat, lng}; master_signs {school_id, user_id, date, sign_time, lat, lng};
// student_signs {school_id, class_id, student_id, date, sign_in_time, sign_out_time (or "")}; poster_turns {user_id,
// turn} (which fixed poster a user sees next). Sign rules and their teachers (sign_rules, rule_teachers) are
// SignRuleApi's.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SignApi {
    private static final String NOT_IN = "未签到";
    private static final String NOT_OUT = "未签退";

    void register(BackendServer server) {
        Db db = server.db();

        // ---- The master ----
        server.post("/Api/Sign/masterSign", r -> {
            Row user = r.user();
            Row school = r.school();
            if (db.membership(user.id(), school.id()).num("role") == 2) throw new ApiException("只有校长可以打卡");
            String today = today();
            if (!db.table("master_signs").where(s -> s.str("school_id").equals(school.id())
                    && s.str("user_id").equals(user.id()) && s.str("date").equals(today)).isEmpty()) {
                throw new ApiException("今天已经打过卡了");
            }
            db.table("master_signs").insert(new Row().with("school_id", school.id()).with("user_id", user.id())
                    .with("date", today).with("sign_time", now()).with("lat", r.param("lat")).with("lng", r.param("lng")));
            r.info("打卡成功");
            return null;
        });
        server.post("/Api/Sign/masterSharePoster", r -> {
            Row user = r.user();
            Row school = r.school();
            List<Row> posters = db.fixed("posters");
            if (posters.isEmpty()) throw new ApiException("暂无海报");
            Row turn = db.table("poster_turns").first("user_id", user.id());
            if (turn == null) turn = db.table("poster_turns").insert(new Row().with("user_id", user.id()).with("turn", 0));
            Row poster = posters.get(turn.num("turn") % posters.size());
            turn.put("turn", turn.num("turn") + 1);
            Set<String> days = new LinkedHashSet<>();
            for (Row s : db.table("master_signs").where("user_id", user.id())) {
                if (s.str("school_id").equals(school.id())) days.add(s.str("date"));
            }
            for (Row s : db.table("teacher_signs").where("user_id", user.id())) {
                if (s.str("school_id").equals(school.id())) days.add(s.str("date"));
            }
            return new Row().with("background", db.url(poster.str("background")))
                    .with("day_count", String.valueOf(days.size())).with("content", poster.str("content"));
        });

        // ---- Teachers ----
        server.post("/Api/Sign/teacherSignRule", r -> {
            Row school = r.school();
            String userId = r.param("user_id").isEmpty() ? r.user().id() : r.param("user_id");
            List<Row> rules = new ArrayList<>();
            for (Row link : db.table("rule_teachers").where("user_id", userId)) {
                Row rule = db.table("sign_rules").get(link.str("sign_rule_id"));
                if (rule != null && rule.str("school_id").equals(school.id())) {
                    rules.add(rule.pick("id", "name", "on_time", "off_time", "address"));
                }
            }
            return rules;
        });
        server.post("/Api/Sign/teacherSignInfo", r -> {
            Row school = r.school();
            Row rule = rule(db, school, r.param("sign_rule_id"));
            String userId = r.param("user_id").isEmpty() ? r.user().id() : r.param("user_id");
            String date = date(r.param("date"));
            Row sign = teacherSign(db, rule, userId, date);
            String desc;
            if (sign == null) desc = NOT_IN;
            else if (sign.num("is_late") == 1) desc = "迟到";
            else desc = "正常";
            return new Row().with("sign_in_time", sign == null ? NOT_IN : sign.str("sign_in_time"))
                    .with("sign_out_time", sign == null || sign.str("sign_out_time").isEmpty() ? NOT_OUT : sign.str("sign_out_time"))
                    .with("on_time", rule.str("on_time")).with("off_time", rule.str("off_time"))
                    .with("on_time_stamp", stamp(date, rule.str("on_time"))).with("off_time_stamp", stamp(date, rule.str("off_time")))
                    .with("lat", number(rule.str("lat"))).with("lng", number(rule.str("lng")))
                    .with("address", rule.str("address")).with("sign_desc", desc);
        });
        server.post("/Api/Sign/teacherSignIn", r -> {
            Row user = r.user();
            Row school = r.school();
            Row rule = rule(db, school, r.param("sign_rule_id"));
            if (db.table("rule_teachers").where(l -> l.str("sign_rule_id").equals(rule.id())
                    && l.str("user_id").equals(user.id())).isEmpty()) {
                throw new ApiException("你不在该签到规则中");
            }
            String today = today();
            if (teacherSign(db, rule, user.id(), today) != null) throw new ApiException("今天已经签到过了");
            String time = now();
            db.table("teacher_signs").insert(new Row().with("school_id", school.id()).with("sign_rule_id", rule.id())
                    .with("user_id", user.id()).with("date", today).with("sign_in_time", time).with("sign_out_time", "")
                    .with("is_late", time.compareTo(rule.str("on_time")) > 0 ? 1 : 0)
                    .with("lat", r.param("lat")).with("lng", r.param("lng")));
            r.info("签到成功");
            return null;
        });
        server.post("/Api/Sign/teacherSignOut", r -> {
            Row user = r.user();
            Row school = r.school();
            Row rule = rule(db, school, r.param("sign_rule_id"));
            Row sign = teacherSign(db, rule, user.id(), today());
            if (sign == null) throw new ApiException("还未签到，无法签退");
            if (!sign.str("sign_out_time").isEmpty()) throw new ApiException("今天已经签退过了");
            sign.put("sign_out_time", now());
            r.info("签退成功");
            return null;
        });
        server.post("/Api/Sign/teacherSignMonth", r -> {
            Row school = r.school();
            Row rule = rule(db, school, r.param("sign_rule_id"));
            String userId = r.param("user_id").isEmpty() ? r.user().id() : r.param("user_id");
            int signIn = 0, unSignIn = 0, late = 0, unSignOut = 0;
            List<Row> details = new ArrayList<>();
            String today = today();
            for (String day : monthDays(r.intParam("year", 0), r.intParam("month", 0))) {
                Row sign = teacherSign(db, rule, userId, day);
                boolean out = sign != null && !sign.str("sign_out_time").isEmpty();
                if (sign != null) {
                    signIn++;
                    if (sign.num("is_late") == 1) late++;
                    if (!out && day.compareTo(today) < 0) unSignOut++;
                } else if (day.compareTo(today) <= 0) {
                    unSignIn++;
                }
                details.add(new Row().with("day", Integer.parseInt(day.substring(8))).with("sign_in", sign == null ? 0 : 1)
                        .with("sign_out", out ? 1 : 0));
            }
            return new Row().with("sign_in", signIn).with("un_sign_in", unSignIn).with("sign_late", late)
                    .with("un_sign_out", unSignOut).with("details", details);
        });
        server.post("/Api/Sign/signRecordExportUser", r -> {
            Row school = r.school();
            String userId = r.param("user_id").isEmpty() ? r.user().id() : r.param("user_id");
            String ruleId = r.param("sign_rule_id");
            String start = date(r.required("start_date", "请选择开始时间"));
            String end = date(r.required("end_date", "请选择结束时间"));
            List<Row> rows = new ArrayList<>();
            for (Row s : db.table("teacher_signs").where("user_id", userId)) {
                if (!s.str("school_id").equals(school.id()) || (!ruleId.isEmpty() && !s.str("sign_rule_id").equals(ruleId))
                        || s.str("date").compareTo(start) < 0 || s.str("date").compareTo(end) > 0) {
                    continue;
                }
                Row rule = db.table("sign_rules").get(s.str("sign_rule_id"));
                rows.add(new Row().with("school_name", school.str("name")).with("sign_rule_name", rule == null ? "" : rule.str("name"))
                        .with("sign_date", s.str("date")).with("sign_in_time", s.str("sign_in_time"))
                        .with("sign_out_time", s.str("sign_out_time").isEmpty() ? NOT_OUT : s.str("sign_out_time"))
                        .with("is_late", s.num("is_late") == 1 ? "是" : "否"));
            }
            return rows;
        });

        // ---- Students ----
        server.post("/Api/Sign/classStudents", r -> {
            Row school = r.school();
            Row schoolClass = schoolClass(db, school, r.param("school_class_id"));
            int type = r.intParam("type", 0);
            String today = today();
            List<Row> list = new ArrayList<>();
            int hasSign = 0;
            for (Row student : students(db, schoolClass)) {
                boolean signed = studentSign(db, schoolClass, student.id(), today) != null;
                if (signed) hasSign++;
                if ((type == 0 && signed) || (type == 1 && !signed)) continue;
                boolean commented = !db.table("comments").where(c -> c.str("student_id").equals(student.id())
                        && c.str("school_class_id").equals(schoolClass.id()) && c.str("date").equals(today)).isEmpty();
                list.add(new Row().with("student_id", student.id()).with("school_class_id", schoolClass.id())
                        .with("name", student.str("name")).with("avatar", db.url(student.str("avatar")))
                        .with("has_comment", commented ? "1" : "0"));
            }
            return new Row().with("has_sign", hasSign).with("list", list);
        });
        server.post("/Api/Sign/studentSign", r -> {
            Row school = r.school();
            Row schoolClass = schoolClass(db, school, r.param("school_class_id"));
            String studentId = r.required("student_id", "请选择学生");
            if (db.table("class_students").where(l -> l.str("class_id").equals(schoolClass.id())
                    && l.str("student_id").equals(studentId)).isEmpty()) {
                throw new ApiException("该学生不在本班");
            }
            String today = today();
            Row sign = studentSign(db, schoolClass, studentId, today);
            if (r.intParam("type", 0) == 0) {
                if (sign != null) throw new ApiException("该学生今天已签到");
                db.table("student_signs").insert(new Row().with("school_id", school.id()).with("class_id", schoolClass.id())
                        .with("student_id", studentId).with("date", today).with("sign_in_time", now()).with("sign_out_time", ""));
                r.info("签到成功");
            } else {
                if (sign == null) throw new ApiException("该学生今天还未签到");
                if (!sign.str("sign_out_time").isEmpty()) throw new ApiException("该学生今天已签退");
                sign.put("sign_out_time", now());
                r.info("签退成功");
            }
            return null;
        });
        server.post("/Api/Sign/studentClasses", r -> {
            Row school = r.school();
            List<Row> classes = new ArrayList<>();
            for (Row link : db.table("class_students").where("student_id", r.param("student_id"))) {
                Row schoolClass = db.table("classes").get(link.str("class_id"));
                if (schoolClass != null && schoolClass.str("school_id").equals(school.id())) {
                    classes.add(schoolClass.pick("id", "name").with("teachers", new ArrayList<>()).with("students", new ArrayList<>()));
                }
            }
            return classes;
        });
        server.post("/Api/Sign/studentSignMonth", r -> {
            Row school = r.school();
            Row schoolClass = schoolClass(db, school, r.param("school_class_id"));
            String studentId = r.param("student_id");
            int signIn = 0, unSignIn = 0;
            List<Row> details = new ArrayList<>();
            String today = today();
            for (String day : monthDays(r.intParam("year", 0), r.intParam("month", 0))) {
                boolean signed = studentSign(db, schoolClass, studentId, day) != null;
                if (signed) signIn++;
                else if (day.compareTo(today) <= 0) unSignIn++;
                details.add(new Row().with("day", Integer.parseInt(day.substring(8))).with("sign_in", signed ? 1 : 0));
            }
            return new Row().with("sign_in", String.valueOf(signIn)).with("un_sign_in", String.valueOf(unSignIn))
                    .with("details", details);
        });
        server.post("/Api/Sign/signRecordExportStudent", r -> {
            Row school = r.school();
            String studentId = r.param("student_id");
            String classId = r.param("school_class_id");
            String start = date(r.required("start_date", "请选择开始时间"));
            String end = date(r.required("end_date", "请选择结束时间"));
            List<Row> rows = new ArrayList<>();
            for (Row s : db.table("student_signs").where("student_id", studentId)) {
                if (!s.str("school_id").equals(school.id()) || (!classId.isEmpty() && !s.str("class_id").equals(classId))
                        || s.str("date").compareTo(start) < 0 || s.str("date").compareTo(end) > 0) {
                    continue;
                }
                Row schoolClass = db.table("classes").get(s.str("class_id"));
                rows.add(new Row().with("school_name", school.str("name")).with("class_name", schoolClass == null ? "" : schoolClass.str("name"))
                        .with("sign_date", s.str("date")).with("sign_time", s.str("sign_in_time")));
            }
            return rows;
        });

        // ---- The sign manager's day lists ----
        server.post("/Api/Sign/studentManageList", r -> {
            Row school = r.school();
            String date = date(r.param("date"));
            List<Row> rows = new ArrayList<>();
            for (Row schoolClass : db.table("classes").where("school_id", school.id())) {
                List<String> teachers = new ArrayList<>();
                for (Row link : db.table("class_teachers").where("class_id", schoolClass.id())) {
                    Row member = db.membership(link.str("user_id"), school.id());
                    if (member != null) teachers.add(member.str("user_show_name"));
                }
                int signed = 0;
                List<Row> students = students(db, schoolClass);
                for (Row student : students) if (studentSign(db, schoolClass, student.id(), date) != null) signed++;
                Row course = db.table("courses").get(schoolClass.str("course_id"));
                rows.add(schoolClass.pick("id", "name").with("avatar", db.url(schoolClass.str("avatar")))
                        .with("user_show_name", String.join("、", teachers)).with("course_name", course == null ? "" : course.str("name"))
                        .with("total_student", String.valueOf(students.size())).with("sign_student", String.valueOf(signed)));
            }
            return rows;
        });
        server.post("/Api/Sign/studentManageInfo", r -> {
            Row school = r.school();
            Row schoolClass = schoolClass(db, school, r.param("school_class_id"));
            String date = date(r.param("date"));
            List<Row> rows = new ArrayList<>();
            for (Row student : students(db, schoolClass)) {
                Row sign = studentSign(db, schoolClass, student.id(), date);
                rows.add(new Row().with("name", student.str("name")).with("avatar", db.url(student.str("avatar")))
                        .with("sign_time", sign == null ? NOT_IN : sign.str("sign_in_time")));
            }
            return rows;
        });
        server.post("/Api/Sign/teacherManageList", r -> {
            Row school = r.school();
            String date = date(r.param("date"));
            List<Row> rows = new ArrayList<>();
            for (Row rule : db.table("sign_rules").where("school_id", school.id())) {
                List<Row> links = db.table("rule_teachers").where("sign_rule_id", rule.id());
                int signed = 0;
                for (Row link : links) if (teacherSign(db, rule, link.str("user_id"), date) != null) signed++;
                rows.add(rule.pick("id", "name").with("total_teacher", String.valueOf(links.size()))
                        .with("sign_teacher", String.valueOf(signed)));
            }
            return rows;
        });
        server.post("/Api/Sign/teacherManageInfo", r -> {
            Row school = r.school();
            Row rule = rule(db, school, r.param("sign_rule_id"));
            String date = date(r.param("date"));
            List<Row> rows = new ArrayList<>();
            for (Row link : db.table("rule_teachers").where("sign_rule_id", rule.id())) {
                Row member = db.membership(link.str("user_id"), school.id());
                if (member == null) continue;
                Row sign = teacherSign(db, rule, link.str("user_id"), date);
                rows.add(new Row().with("avatar", db.url(member.str("avatar"))).with("user_show_name", member.str("user_show_name"))
                        .with("sign_time", sign == null ? NOT_IN : sign.str("sign_in_time")).with("name", rule.str("name")));
            }
            return rows;
        });
    }

    private static Row rule(Db db, Row school, String id) throws ApiException {
        Row rule = db.table("sign_rules").get(id);
        if (rule == null || !rule.str("school_id").equals(school.id())) throw new ApiException("签到规则不存在");
        return rule;
    }

    private static Row schoolClass(Db db, Row school, String id) throws ApiException {
        Row schoolClass = db.table("classes").get(id);
        if (schoolClass == null || !schoolClass.str("school_id").equals(school.id())) throw new ApiException("班级不存在");
        return schoolClass;
    }

    private static List<Row> students(Db db, Row schoolClass) {
        List<Row> students = new ArrayList<>();
        for (Row link : db.table("class_students").where("class_id", schoolClass.id())) {
            Row student = db.table("students").get(link.str("student_id"));
            if (student != null) students.add(student);
        }
        return students;
    }

    private static Row teacherSign(Db db, Row rule, String userId, String date) {
        for (Row s : db.table("teacher_signs").where("user_id", userId)) {
            if (s.str("sign_rule_id").equals(rule.id()) && s.str("date").equals(date)) return s;
        }
        return null;
    }

    private static Row studentSign(Db db, Row schoolClass, String studentId, String date) {
        for (Row s : db.table("student_signs").where("student_id", studentId)) {
            if (s.str("class_id").equals(schoolClass.id()) && s.str("date").equals(date)) return s;
        }
        return null;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    /** A sent date (yyyy-MM-dd, yyyy-M-d, yyyy年MM月dd日 or yyyy/MM/dd) as yyyy-MM-dd; today when empty. */
    private static String date(String value) throws ApiException {
        if (value.isEmpty()) return today();
        for (String pattern : new String[]{"yyyy-M-d", "yyyy年M月d日", "yyyy/M/d"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                return new SimpleDateFormat("yyyy-MM-dd").format(format.parse(value));
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        throw new ApiException("日期格式不正确");
    }

    /** Unix seconds of the day's HH:mm (0 when the time is missing). */
    private static long stamp(String date, String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String number(String value) {
        try {
            Double.parseDouble(value);
            return value;
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** Every day of the month as yyyy-MM-dd. */
    private static List<String> monthDays(int year, int month) throws ApiException {
        if (year <= 0 || month < 1 || month > 12) throw new ApiException("请选择月份");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        List<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        while (c.get(Calendar.MONTH) == month - 1) {
            days.add(format.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
