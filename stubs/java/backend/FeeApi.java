// Part of the backend stand-in: fees: income and expense records, month sums, breakdowns, detail, delete, course hours, expiry reminders.
// Table fees {school_id, type (0 income, 1 expense), fee_type_id, type_desc, money (positive, two decimals),
// date (yyyy-MM-dd), student_id, school_class_id, end_course_date (yyyy-MM-dd or ""), course_hour (hours left as of
// date, or ""), user_id (the teacher paid), note, record_user_id, end_notice (1 once a reminder was sent), add_time}.
// Fee types are the fixed list "fee_types". A student's purchase in a class is time-based (the latest end date) or
// hour-based (the latest record's hours, less the student's sign-ins in that class after its date); it is due for a
// reminder within REMIND_DAYS of its end date, or at REMIND_HOURS hours left or fewer. Sending a reminder leaves a
// system message for each teacher of the class.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers POST handlers on the server that check and store records in the shared fees table and
 * answer queries over them; every handler first resolves the request's school, and record()
 * rejects a fee id of another school. Period queries go through inPeriod, which matches the stored
 * date against a year, year-month or year-month-day prefix and sorts newest first, and then days
 * and byType group the records and sum them as BigDecimal. The reminder lists from timeReminders
 * and hourReminders are worked out afresh on each call from purchases and sign-ins. sendRemind
 * checks the fee against such a freshly built list before it writes messages and sets end_notice
 * to 1, and edit resets end_notice to 0 when a record's end date or hours change.
 */
public class FeeApi {
    static final int REMIND_DAYS = 7;
    static final int REMIND_HOURS = 3;
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final Pattern DATE = Pattern.compile("(\\d{4})[/-](\\d{1,2})[/-](\\d{1,2})");

    void register(BackendServer server) {
        Db db = server.db();
        server.post("/Api/Fee/feeType", r -> {
            Row school = r.school();
            List<Row> types = new ArrayList<>();
            for (Row t : db.fixed("fee_types")) {
                if (t.num("type") != r.intParam("type", 0)) continue;
                types.add(t.pick("id", "type_desc", "type").with("school_id", school.id()).with("type_logo", db.url(t.str("type_logo"))));
            }
            return types;
        });
        server.post("/Api/Fee/edit", r -> {
            Row school = r.school();
            Row user = r.user();
            int type = r.intParam("type", -1);
            if (type != 0 && type != 1) throw new ApiException("收支类型错误");
            Row feeType = feeType(db, r.param("fee_type_id"));
            if (feeType == null || feeType.num("type") != type) throw new ApiException("请选择类型");
            String date = date(r.required("date", "请选择日期"));
            if (date.isEmpty()) throw new ApiException("日期格式错误");
            if (date.compareTo(today()) > 0) throw new ApiException("添加日期不能大于当前日期");
            BigDecimal money = money(r.required("money", "请输入金额"));
            if (money == null || money.signum() <= 0) throw new ApiException("请输入正确的金额");
            Row fee = new Row().with("school_id", school.id()).with("type", type).with("fee_type_id", feeType.id())
                    .with("type_desc", feeType.str("type_desc")).with("money", money.toPlainString()).with("date", date)
                    .with("student_id", "").with("school_class_id", "").with("end_course_date", "").with("course_hour", "")
                    .with("user_id", "").with("note", r.param("note"));
            if (type == 0) {
                Row student = db.table("students").get(r.param("student_id"));
                if (student == null || !student.str("school_id").equals(school.id())) throw new ApiException("请选择学员");
                fee.put("student_id", student.id());
                String end = r.param("end_course_date");
                String hours = r.param("course_hour");
                if (!r.param("school_class_id").isEmpty()) {
                    Row schoolClass = db.table("classes").get(r.param("school_class_id"));
                    if (schoolClass == null || !schoolClass.str("school_id").equals(school.id())) throw new ApiException("课程班级不存在");
                    fee.put("school_class_id", schoolClass.id());
                    if (!end.isEmpty()) {
                        fee.put("end_course_date", date(end));
                        if (date(end).isEmpty()) throw new ApiException("课程截止日期格式错误");
                    } else if (!hours.isEmpty() && !hours.equals("0")) {
                        if (!hours.matches("\\d+")) throw new ApiException("请填写正确的剩余课时数");
                        fee.put("course_hour", String.valueOf(Integer.parseInt(hours)));
                    }
                } else if (!end.isEmpty() || (!hours.isEmpty() && !hours.equals("0"))) {
                    throw new ApiException("请先选择课程班级");
                }
            } else {
                if (db.membership(r.param("user_id"), school.id()) == null) throw new ApiException("请选择老师");
                fee.put("user_id", r.param("user_id"));
            }
            if (r.param("id").isEmpty()) {
                db.table("fees").insert(fee.with("record_user_id", user.id()).with("end_notice", 0)
                        .with("add_time", System.currentTimeMillis() / 1000));
            } else {
                Row old = record(db, r.param("id"), school);
                boolean samePurchase = old.str("end_course_date").equals(fee.str("end_course_date"))
                        && old.str("course_hour").equals(fee.str("course_hour"));
                old.putAll(fee);
                if (!samePurchase) old.put("end_notice", 0);
            }
            r.info("保存成功");
            return null;
        });
        server.post("/Api/Fee/del", r -> {
            Row fee = record(db, r.param("id"), r.school());
            db.table("fees").delete(f -> f == fee);
            r.info("删除成功");
            return null;
        });
        server.post("/Api/Fee/getInfo", r -> {
            Row fee = record(db, r.param("id"), r.school());
            Row student = db.table("students").get(fee.str("student_id"));
            Row schoolClass = db.table("classes").get(fee.str("school_class_id"));
            Row teacher = db.membership(fee.str("user_id"), fee.str("school_id"));
            Row recorder = db.table("users").get(fee.str("record_user_id"));
            Row recorderMember = db.membership(fee.str("record_user_id"), fee.str("school_id"));
            return new Row().with("id", fee.id()).with("type", fee.num("type")).with("fee_type_id", fee.str("fee_type_id"))
                    .with("type_desc", fee.str("type_desc")).with("type_logo", logo(db, fee))
                    .with("money", signed(fee)).with("date", shown(fee.str("date")))
                    .with("student_id", fee.str("student_id")).with("student_name", student == null ? "" : student.str("name"))
                    .with("user_id", fee.str("user_id")).with("teacher_name", teacher == null ? "" : teacher.str("user_show_name"))
                    .with("school_class_id", fee.str("school_class_id"))
                    .with("school_class_name", schoolClass == null ? "" : schoolClass.str("name"))
                    .with("course_name", courseName(db, schoolClass))
                    .with("course_hour", fee.str("course_hour").isEmpty() ? "0" : fee.str("course_hour"))
                    .with("end_course_date", shown(fee.str("end_course_date"))).with("note", fee.str("note"))
                    .with("record_user_name", recorderMember != null ? recorderMember.str("user_show_name")
                            : recorder == null ? "" : recorder.str("nickname"));
        });
        server.post("/Api/Fee/feeSum", r -> {
            Row school = r.school();
            List<Row> fees = inPeriod(db, school, r.param("year"), r.param("month"), "");
            BigDecimal income = sum(fees, 0), pay = sum(fees, 1);
            return new Row().with("income", income.toPlainString()).with("pay", pay.toPlainString())
                    .with("balance", income.subtract(pay).toPlainString()).with("details", days(db, fees));
        });
        server.post("/Api/Fee/studentFee", r -> {
            Row school = r.school();
            String studentId = r.required("student_id", "请选择学员");
            List<Row> fees = new ArrayList<>();
            for (Row f : inPeriod(db, school, r.param("year"), r.param("month"), "")) {
                if (f.str("student_id").equals(studentId)) fees.add(f);
            }
            return days(db, fees);
        });
        server.post("/Api/Fee/feeDetails", r -> {
            Row school = r.school();
            int type = r.intParam("type", 0);
            List<Row> fees = new ArrayList<>();
            for (Row f : inPeriod(db, school, r.required("year", "请选择时间"), r.param("month"), r.param("day"))) {
                if (f.num("type") == type) fees.add(f);
            }
            List<Row> list = new ArrayList<>();
            for (List<Row> group : byType(fees).values()) {
                Row first = group.get(0);
                list.add(new Row().with("type", type).with("fee_type_id", first.str("fee_type_id"))
                        .with("type_desc", first.str("type_desc")).with("type_logo", logo(db, first))
                        .with("money", sum(group, type).toPlainString()));
            }
            return new Row().with("total_money", sum(fees, type).toPlainString()).with("list", list);
        });
        server.post("/Api/Fee/feeTypeDetails", r -> {
            Row school = r.school();
            List<Row> list = new ArrayList<>();
            for (Row f : inPeriod(db, school, r.param("year"), r.param("month"), r.param("day"))) {
                if (!f.str("fee_type_id").equals(r.param("fee_type_id"))) continue;
                if (!r.param("student_id").isEmpty() && !f.str("student_id").equals(r.param("student_id"))) continue;
                list.add(new Row().with("id", f.id()).with("desc", desc(db, f)).with("money", signed(f))
                        .with("type_desc", f.str("type_desc")).with("type_logo", logo(db, f)));
            }
            return list;
        });
        server.post("/Api/Fee/getCourseHour", r -> {
            Row school = r.school();
            Row latest = latestHours(db, school.id(), r.required("student_id", "请先选择学员"),
                    r.required("school_class_id", "请先选择课程班级"));
            if (latest == null) return "该学员在此班级暂无课时记录";
            return "当前剩余课时：" + hoursLeft(db, latest) + "（" + shown(latest.str("date")) + "记录" + latest.str("course_hour") + "课时）";
        });
        server.post("/Api/Fee/expireRemind", r -> {
            Row school = r.school();
            int timeEnd = 0, hourEnd = 0, expired = 0, near = 0;
            for (Row fee : timeReminders(db, school.id())) {
                if (fee.str("end_course_date").compareTo(today()) < 0) expired++;
                else near++;
                if (fee.num("end_notice") == 0) timeEnd++;
            }
            for (Row fee : hourReminders(db, school.id())) {
                if (fee.num("end_notice") == 0) hourEnd++;
            }
            return new Row().with("count", timeEnd + hourEnd).with("time_end", timeEnd).with("hour_end", hourEnd)
                    .with("has_expire", expired).with("has_unexpired", near);
        });
        server.post("/Api/Fee/remind", r -> {
            Row school = r.school();
            List<Row> list = new ArrayList<>();
            for (Row fee : timeReminders(db, school.id())) {
                list.add(remindInfo(db, fee).with("end_course_date", shown(fee.str("end_course_date")))
                        .with("fee_hour", "").with("left_hour", ""));
            }
            list.sort(Comparator.comparing((Row x) -> x.str("class_name")).thenComparing(x -> x.str("end_course_date"))
                    .thenComparing(x -> x.str("student_name")));
            return Db.page(list, r.intParam("p", 1));
        });
        server.post("/Api/Fee/remindHour", r -> {
            Row school = r.school();
            List<Row> list = new ArrayList<>();
            for (Row fee : hourReminders(db, school.id())) {
                list.add(remindInfo(db, fee).with("end_course_date", "").with("fee_hour", fee.str("course_hour"))
                        .with("left_hour", String.valueOf(hoursLeft(db, fee))));
            }
            list.sort(Comparator.comparing((Row x) -> x.str("class_name")).thenComparing(x -> x.str("course_name"))
                    .thenComparing(x -> x.str("student_name")));
            return Db.page(list, r.intParam("p", 1));
        });
        server.post("/Api/Fee/sendRemind", r -> {
            Row school = r.school();
            Row fee = record(db, r.param("id"), school);
            List<Row> due = r.intParam("type", 0) == 0 ? timeReminders(db, school.id()) : hourReminders(db, school.id());
            if (!due.contains(fee)) throw new ApiException("该学员暂不需要提醒");
            if (fee.num("end_notice") == 1) throw new ApiException("已发送过通知");
            Row info = remindInfo(db, fee);
            List<Row> teachers = db.table("class_teachers").where("class_id", fee.str("school_class_id"));
            if (teachers.isEmpty()) throw new ApiException("该班级还没有老师，无法发送通知");
            String what = r.intParam("type", 0) == 0
                    ? "将于" + shown(fee.str("end_course_date")) + "到期"
                    : "剩余" + hoursLeft(db, fee) + "课时";
            if (r.intParam("type", 0) == 0 && fee.str("end_course_date").compareTo(today()) < 0) {
                what = "已于" + shown(fee.str("end_course_date")) + "到期";
            }
            String content = "学员" + info.str("student_name") + "的" + info.str("course_name") + "（" + info.str("class_name")
                    + "）" + what + "，请提醒家长及时续费。";
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            for (Row link : teachers) {
                db.table("messages").insert(new Row().with("user_id", link.str("user_id")).with("school_id", school.id())
                        .with("title", "缴费提醒").with("content", content).with("add_time", now).with("is_read", 0));
            }
            fee.put("end_notice", 1);
            r.info("通知已发送");
            return null;
        });
    }

    private static Row feeType(Db db, String id) {
        for (Row t : db.fixed("fee_types")) if (t.id().equals(id)) return t;
        return null;
    }

    private static String logo(Db db, Row fee) {
        Row t = feeType(db, fee.str("fee_type_id"));
        return t == null ? "" : db.url(t.str("type_logo"));
    }

    /** The fee record of the school, or failure. */
    private static Row record(Db db, String id, Row school) throws ApiException {
        Row fee = db.table("fees").get(id);
        if (fee == null || !fee.str("school_id").equals(school.id())) throw new ApiException("该明细不存在");
        return fee;
    }

    /** The school's records of a year, optionally narrowed to a month and a day, newest first. */
    private static List<Row> inPeriod(Db db, Row school, String year, String month, String day) {
        String prefix = year;
        if (!month.isEmpty()) prefix += "-" + pad(month);
        if (!month.isEmpty() && !day.isEmpty()) prefix += "-" + pad(day);
        List<Row> fees = new ArrayList<>();
        for (Row f : db.table("fees").where("school_id", school.id())) {
            if (f.str("date").startsWith(prefix)) fees.add(f);
        }
        fees.sort(Comparator.comparing((Row f) -> f.str("date")).reversed());
        return fees;
    }

    /** Records grouped by day, each day's records grouped by fee type (BalanceManagerBean). */
    private static List<Row> days(Db db, List<Row> fees) {
        Map<String, List<Row>> byDay = new LinkedHashMap<>();
        for (Row f : fees) byDay.computeIfAbsent(f.str("date"), k -> new ArrayList<>()).add(f);
        List<Row> days = new ArrayList<>();
        for (Map.Entry<String, List<Row>> day : byDay.entrySet()) {
            String date = day.getKey();
            String weekday = weekday(date);
            List<Row> lists = new ArrayList<>();
            for (List<Row> group : byType(day.getValue()).values()) {
                Row first = group.get(0);
                int type = first.num("type");
                BigDecimal money = sum(group, type);
                lists.add(new Row().with("type", type).with("fee_type_id", first.str("fee_type_id"))
                        .with("type_desc", first.str("type_desc")).with("type_logo", logo(db, first))
                        .with("money", (type == 1 ? "-" : "") + money.toPlainString()).with("date", date).with("weekday", weekday));
            }
            BigDecimal balance = sum(day.getValue(), 0).subtract(sum(day.getValue(), 1));
            days.add(new Row().with("date", date.substring(5, 7) + "月" + date.substring(8) + "日").with("weekday", weekday)
                    .with("total_money", balance.toPlainString()).with("lists", lists));
        }
        return days;
    }

    /** Records grouped by fee type, income types first, in the order of the fixed list. */
    private static Map<String, List<Row>> byType(List<Row> fees) {
        List<Row> sorted = new ArrayList<>(fees);
        sorted.sort(Comparator.comparing((Row f) -> f.num("type")).thenComparing(f -> Integer.parseInt(f.str("fee_type_id"))));
        Map<String, List<Row>> groups = new LinkedHashMap<>();
        for (Row f : sorted) groups.computeIfAbsent(f.str("fee_type_id"), k -> new ArrayList<>()).add(f);
        return groups;
    }

    private static BigDecimal sum(List<Row> fees, int type) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (Row f : fees) if (f.num("type") == type) total = total.add(new BigDecimal(f.str("money")));
        return total;
    }

    /** The record's money as the app reads it: an expense carries a leading "-". */
    private static String signed(Row fee) {
        return (fee.num("type") == 1 ? "-" : "") + fee.str("money");
    }

    /** Who paid or was paid: the student with course and class, or the teacher. */
    private static String desc(Db db, Row fee) {
        if (fee.num("type") == 1) {
            Row teacher = db.membership(fee.str("user_id"), fee.str("school_id"));
            return teacher == null ? "" : teacher.str("user_show_name");
        }
        Row student = db.table("students").get(fee.str("student_id"));
        Row schoolClass = db.table("classes").get(fee.str("school_class_id"));
        String desc = student == null ? "" : student.str("name");
        if (schoolClass != null) desc += "  " + courseName(db, schoolClass) + " " + schoolClass.str("name");
        return desc;
    }

    private static String courseName(Db db, Row schoolClass) {
        Row course = schoolClass == null ? null : db.table("courses").get(schoolClass.str("course_id"));
        return course == null ? "" : course.str("name");
    }

    /** Students' time-based purchases (latest end date per student and class) ending within REMIND_DAYS. */
    private static List<Row> timeReminders(Db db, String schoolId) {
        Map<String, Row> latest = new LinkedHashMap<>();
        for (Row f : purchases(db, schoolId)) {
            if (f.str("end_course_date").isEmpty()) continue;
            String key = f.str("student_id") + "/" + f.str("school_class_id");
            Row seen = latest.get(key);
            if (seen == null || f.str("end_course_date").compareTo(seen.str("end_course_date")) >= 0) latest.put(key, f);
        }
        String limit = day(REMIND_DAYS);
        List<Row> due = new ArrayList<>();
        for (Row f : latest.values()) if (f.str("end_course_date").compareTo(limit) <= 0) due.add(f);
        return due;
    }

    /** Students' hour-based purchases (the latest record per student and class) with REMIND_HOURS left or fewer. */
    private static List<Row> hourReminders(Db db, String schoolId) {
        Map<String, Row> latest = new LinkedHashMap<>();
        for (Row f : purchases(db, schoolId)) {
            if (f.str("course_hour").isEmpty()) continue;
            latest.put(f.str("student_id") + "/" + f.str("school_class_id"), latestHours(db, schoolId, f.str("student_id"), f.str("school_class_id")));
        }
        List<Row> due = new ArrayList<>();
        for (Row f : latest.values()) if (hoursLeft(db, f) <= REMIND_HOURS) due.add(f);
        return due;
    }

    /** Income records of existing students in existing classes of the school. */
    private static List<Row> purchases(Db db, String schoolId) {
        return db.table("fees").where(f -> f.str("school_id").equals(schoolId) && f.num("type") == 0
                && db.table("students").get(f.str("student_id")) != null && db.table("classes").get(f.str("school_class_id")) != null);
    }

    /** The newest hour-based record of a student in a class (by date, then by entry), or null. */
    private static Row latestHours(Db db, String schoolId, String studentId, String classId) {
        Row latest = null;
        for (Row f : db.table("fees").where("school_id", schoolId)) {
            if (f.num("type") != 0 || f.str("course_hour").isEmpty() || !f.str("student_id").equals(studentId)
                    || !f.str("school_class_id").equals(classId)) continue;
            if (latest == null || f.str("date").compareTo(latest.str("date")) >= 0) latest = f;
        }
        return latest;
    }

    /** Hours left: the record's hours less the student's sign-ins in the class after the record's date. */
    private static int hoursLeft(Db db, Row fee) {
        int used = 0;
        for (Row s : db.table("student_signs").where("student_id", fee.str("student_id"))) {
            if (s.str("class_id").equals(fee.str("school_class_id")) && date(s.str("date")).compareTo(fee.str("date")) > 0) used++;
        }
        return Math.max(0, Integer.parseInt(fee.str("course_hour")) - used);
    }

    /** The reminder's RemindInfoBean fields shared by both kinds. */
    private static Row remindInfo(Db db, Row fee) {
        Row student = db.table("students").get(fee.str("student_id"));
        Row schoolClass = db.table("classes").get(fee.str("school_class_id"));
        return new Row().with("id", fee.id()).with("student_name", student.str("name"))
                .with("avatar", db.url(student.str("avatar"))).with("class_name", schoolClass.str("name"))
                .with("course_name", courseName(db, schoolClass)).with("end_notice", fee.num("end_notice"));
    }

    /** A sent date (yyyy/MM/dd, yyyy-MM-dd, unpadded too) as yyyy-MM-dd, or "" when it is no date. */
    static String date(String sent) {
        Matcher m = DATE.matcher(sent);
        if (!m.find()) return "";
        String date = m.group(1) + "-" + pad(m.group(2)) + "-" + pad(m.group(3));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            format.parse(date);
        } catch (ParseException e) {
            return "";
        }
        return date;
    }

    /** A stored yyyy-MM-dd date as the app writes it (yyyy/MM/dd). */
    private static String shown(String date) {
        return date.replace('-', '/');
    }

    private static BigDecimal money(String sent) {
        try {
            BigDecimal money = new BigDecimal(sent);
            return money.scale() > 2 ? null : money.setScale(2, RoundingMode.UNNECESSARY);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String pad(String number) {
        return number.length() == 1 ? "0" + number : number;
    }

    private static String weekday(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return "";
        }
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static String today() {
        return day(0);
    }

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
