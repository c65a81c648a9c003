// Part of the backend stand-in: the two home screens. User/masterHome (the head's dashboard, computed from the
// other areas' tables: signs, students, fees, comments), User/hasSysMes, Index/poster (banners from the fixed data,
// each opening a page served here), School/lists and School/setDefault (the school switcher), and the teacher home's
// User/getCourse and User/getCourseClass (from courses, classes and class_teachers; a head or appointed master
// sees every class of the school).
package backend;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeApi {
    void register(BackendServer server) {
        Db db = server.db();
        server.post("/Api/User/masterHome", r -> {
            Row school = r.school();
            String sid = school.id();
            String today = day(0);
            int teachers = 0;
            for (Row m : db.table("members").where("school_id", sid)) if (m.num("role") == 2) teachers++;
            Set<String> signedTeachers = new HashSet<>();
            for (Row s : db.table("teacher_signs").where("school_id", sid)) {
                if (s.str("date").equals(today) && !s.str("sign_in_time").isEmpty()) signedTeachers.add(s.str("user_id"));
            }
            int students = db.table("students").where("school_id", sid).size();
            Set<String> signedStudents = new HashSet<>();
            for (Row s : db.table("student_signs").where("school_id", sid)) {
                if (s.str("date").equals(today)) signedStudents.add(s.str("student_id"));
            }
            Row sign = new Row().with("sign_date", today)
                    .with("teacher_count", String.valueOf(teachers))
                    .with("teacher_sign", String.valueOf(signedTeachers.size()))
                    .with("teacher_unsign", String.valueOf(Math.max(0, teachers - signedTeachers.size())))
                    .with("teacher_sign_per", per(signedTeachers.size(), teachers))
                    .with("student_count", String.valueOf(students))
                    .with("student_sign", String.valueOf(signedStudents.size()))
                    .with("student_unsign", String.valueOf(Math.max(0, students - signedStudents.size())))
                    .with("student_sign_per", per(signedStudents.size(), students));

            // Income and pay of each of the last 7 days, oldest first; the totals are theirs.
            List<Row> feeList = new ArrayList<>();
            double totalIncome = 0, totalPay = 0;
            List<Row> fees = db.table("fees").where("school_id", sid);
            for (int back = 6; back >= 0; back--) {
                String date = day(-back);
                double income = 0, pay = 0;
                for (Row f : fees) {
                    if (!date(f.str("date")).equals(date)) continue;
                    if (f.num("type") == 1) pay += money(f.str("money"));
                    else income += money(f.str("money"));
                }
                totalIncome += income;
                totalPay += pay;
                feeList.add(new Row().with("date", date.substring(5)).with("income", amount(income)).with("pay", amount(pay)));
            }

            // Today's comments: students of the school with at least one.
            Set<String> commented = new HashSet<>();
            for (Row c : db.table("comments").where("school_id", sid)) {
                if (c.str("date").equals(today)) commented.add(c.str("student_id"));
            }
            int noComment = Math.max(0, students - commented.size());
            Row comment = new Row().with("has_comment", String.valueOf(commented.size()))
                    .with("no_comment", String.valueOf(noComment))
                    .with("has_per", per(commented.size(), commented.size() + noComment))
                    .with("no_per", per(noComment, commented.size() + noComment));

            // Students' time-based purchases (the latest end date per student and class, as Fee/remind takes
            // them): expired before today, or not yet.
            Map<String, String> latestEnd = new LinkedHashMap<>();
            for (Row f : fees) {
                String end = date(f.str("end_course_date"));
                if (f.num("type") == 1 || end.isEmpty()) continue;
                String key = f.str("student_id") + "/" + f.str("school_class_id");
                if (!latestEnd.containsKey(key) || end.compareTo(latestEnd.get(key)) >= 0) latestEnd.put(key, end);
            }
            int expired = 0, running = 0;
            for (String end : latestEnd.values()) {
                if (end.compareTo(today) < 0) expired++;
                else running++;
            }
            Row expire = new Row().with("yes_num", String.valueOf(expired)).with("no_num", String.valueOf(running))
                    .with("has_per", per(expired, expired + running)).with("no_per", per(running, expired + running));

            return new Row().with("sign", sign).with("fee_total_income", amount(totalIncome))
                    .with("fee_total_pay", amount(totalPay)).with("fee_list", feeList)
                    .with("comment", comment).with("expire", expire);
        });
        server.post("/Api/User/hasSysMes", r -> {
            Row user = r.user();
            String sid = r.param("school_id");
            for (Row m : db.table("messages").where("user_id", user.id())) {
                if (m.num("is_read") == 0 && (sid.isEmpty() || m.str("school_id").isEmpty() || m.str("school_id").equals(sid))) {
                    return 1;
                }
            }
            return 0;
        });
        server.post("/Api/Index/poster", r -> {
            r.user();
            List<Row> banners = new ArrayList<>();
            for (Row b : db.fixed("banners")) {
                banners.add(new Row().with("background", db.url(b.str("background"))).with("target_url", b.str("target_url")));
            }
            return banners;
        });
        // The page a banner opens: /Api/Index/bannerPage?id=<n>, n counting the fixed banners from 1.
        server.raw("/Api/Index/bannerPage", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int n = 0;
            if (query != null && query.startsWith("id=")) {
                try {
                    n = Integer.parseInt(query.substring(3));
                } catch (NumberFormatException ignored) {
                }
            }
            List<Row> banners = db.fixed("banners");
            if (n < 1 || n > banners.size()) {
                BackendServer.send(exchange, 404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Row b = banners.get(n - 1);
            String html = "<html><head><meta charset=\"utf-8\"><title>" + b.str("title") + "</title></head><body><h3>"
                    + b.str("title") + "</h3><p>" + b.str("content") + "</p></body></html>";
            BackendServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        server.post("/Api/School/lists", r -> Db.page(AccountApi.schoolsOf(db, r.user().id()), r.intParam("p", 1)));
        server.post("/Api/School/setDefault", r -> {
            Row user = r.user();
            Row chosen = db.membership(user.id(), r.required("school_id", "请选择校区"));
            if (chosen == null) throw new ApiException("校区不存在");
            for (Row m : db.table("members").where("user_id", user.id())) m.put("is_default", m == chosen ? 1 : 0);
            r.info("切换成功");
            return null;
        });
        server.post("/Api/User/getCourse", r -> {
            Row school = r.school();
            List<Row> rows = new ArrayList<>();
            for (Row course : db.table("courses").where("school_id", school.id())) {
                if (!classesOf(db, r, school, course).isEmpty()) rows.add(course.pick("id", "name"));
            }
            return rows;
        });
        server.post("/Api/User/getCourseClass", r -> {
            Row school = r.school();
            Row course = db.table("courses").get(r.param("course_id"));
            if (course == null || !course.str("school_id").equals(school.id())) throw new ApiException("课程不存在");
            String today = day(0);
            List<Row> rows = new ArrayList<>();
            for (Row c : classesOf(db, r, school, course)) {
                Set<String> signed = new HashSet<>();
                for (Row s : db.table("student_signs").where("class_id", c.id())) {
                    if (s.str("date").equals(today)) signed.add(s.str("student_id"));
                }
                rows.add(c.pick("id", "name").with("avatar", db.url(c.str("avatar"))).with("course_name", course.str("name"))
                        .with("student_count", String.valueOf(db.table("class_students").where("class_id", c.id()).size()))
                        .with("sign_count", String.valueOf(signed.size())));
            }
            return rows;
        });
    }

    /** The course's classes that the user teaches; a head or appointed master gets all of them. */
    private static List<Row> classesOf(Db db, Request r, Row school, Row course) throws ApiException {
        Row user = r.user();
        boolean master = db.membership(user.id(), school.id()).num("role") != 2;
        List<Row> classes = new ArrayList<>();
        for (Row c : db.table("classes").where("course_id", course.id())) {
            if (master || !db.table("class_teachers").where(l -> l.str("class_id").equals(c.id())
                    && l.str("user_id").equals(user.id())).isEmpty()) {
                classes.add(c);
            }
        }
        return classes;
    }

    /** Today plus offset days, yyyy-MM-dd. */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** A stored date (yyyy/MM/dd or yyyy-MM-dd, maybe with a time) as yyyy-MM-dd, or "". */
    private static String date(String stored) {
        String d = stored.replace('/', '-');
        return d.length() >= 10 ? d.substring(0, 10) : "";
    }

    private static double money(String value) {
        try {
            return Math.abs(Double.parseDouble(value.replace("+", "").replace(",", "")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String amount(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** part of whole in percent, at most one decimal, "0" when whole is 0. */
    private static String per(int part, int whole) {
        return whole == 0 ? "0" : new DecimalFormat("0.#").format(part * 100.0 / whole);
    }
}
