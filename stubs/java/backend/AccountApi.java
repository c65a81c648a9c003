// Part of the backend stand-in: accounts. Index/createSchool and School/add make a school and
// its head's membership; Index/sendSmsCode stands in for the SMS service (a random code, written
// to the log); Index/findPassword sets a password with that code; Index/login answers the user
// and the user's schools, default first.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    void register(BackendServer server) {
        Db db = server.db();
        server.post("/Api/Index/sendSmsCode", r -> {
            String mobile = r.required("mobile", "请输入手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.table("sms").delete(s -> s.str("mobile").equals(mobile) && s.str("type").equals(r.param("type")));
            db.table("sms").insert(new Row().with("mobile", mobile).with("type", r.param("type")).with("code", code));
            System.out.println("[backend] SMS to " + mobile + " (type " + r.param("type") + "): code " + code);
            r.info("验证码已发送");
            return null;
        });
        server.post("/Api/Index/findPassword", r -> {
            String mobile = r.required("mobile", "请输入手机号");
            checkCode(db, mobile, "2", r.param("code"));
            Row user = db.table("users").first("mobile", mobile);
            if (user == null) throw new ApiException("该手机号未注册");
            user.put("password", r.required("password", "请输入密码"));
            r.info("密码设置成功");
            return null;
        });
        server.post("/Api/Index/login", r -> {
            Row user = db.table("users").first("mobile", r.param("mobile"));
            if (user == null || user.str("password").isEmpty() || !user.str("password").equals(r.param("password"))) {
                throw new ApiException("账号或密码错误");
            }
            List<Row> schools = schoolsOf(db, user.id());
            if (schools.isEmpty()) throw new ApiException("该账号没有所属校区");
            user.put("token", UUID.randomUUID().toString());
            r.info("登录成功");
            return user.pick("token", "id", "nickname", "avatar", "mobile").with("avatar", db.url(user.str("avatar")))
                    .with("schools", schools);
        });
        server.post("/Api/Index/createSchool", r -> {
            checkCode(db, r.required("mobile", "请输入手机号"), "5", r.param("code"));
            Row user = db.table("users").first("mobile", r.param("mobile"));
            if (user == null) {
                user = db.table("users").insert(new Row().with("mobile", r.param("mobile"))
                        .with("nickname", r.param("nickname")).with("avatar", "").with("password", ""));
            }
            createSchool(db, r, user);
            r.info("创建成功，请设置密码后登录");
            return null;
        });
        server.post("/Api/School/add", r -> {
            Row user = r.user();
            checkCode(db, r.required("mobile", "请输入手机号"), "5", r.param("code"));
            createSchool(db, r, user);
            r.info("添加成功");
            return null;
        });
    }

    private static void checkCode(Db db, String mobile, String type, String code) throws ApiException {
        if (code.isEmpty()) throw new ApiException("请输入验证码");
        List<Row> sent = db.table("sms").where(s -> s.str("mobile").equals(mobile) && s.str("type").equals(type));
        if (sent.isEmpty() || !sent.get(0).str("code").equals(code)) throw new ApiException("验证码错误");
        db.table("sms").delete(s -> s == sent.get(0));
    }

    /** A new school with the user as its head (role 0), made the user's default school. */
    private static void createSchool(Db db, Request r, Row user) throws ApiException {
        Row school = db.table("schools").insert(new Row().with("name", r.required("name", "请输入校区名字")));
        for (String key : new String[]{"area", "address", "lat", "lng", "near_school", "email", "avatar"}) {
            school.put(key, r.param(key));
        }
        for (Row m : db.table("members").where("user_id", user.id())) m.put("is_default", 0);
        db.table("members").insert(new Row().with("user_id", user.id()).with("school_id", school.id()).with("role", 0)
                .with("is_default", 1).with("user_show_name", r.param("nickname").isEmpty() ? user.str("nickname") : r.param("nickname"))
                .with("mobile", user.str("mobile")).with("add_time", System.currentTimeMillis() / 1000));
    }

    /** The user's schools as SchoolInfoBean rows, the default one first. */
    static List<Row> schoolsOf(Db db, String userId) {
        List<Row> schools = new ArrayList<>();
        for (Row m : db.table("members").where("user_id", userId)) {
            Row s = schoolInfo(db, db.table("schools").get(m.str("school_id")), m);
            if (m.num("is_default") == 1) schools.add(0, s);
            else schools.add(s);
        }
        return schools;
    }

    /** A school as SchoolInfoBean, with the given membership's role and default flag. */
    static Row schoolInfo(Db db, Row school, Row member) {
        Row head = null;
        for (Row m : db.table("members").where("school_id", school.id())) if (m.num("role") == 0) head = m;
        return school.pick("id", "name", "address", "area", "lat", "lng", "near_school", "email")
                .with("school_id", school.id()).with("avatar", db.url(school.str("avatar")))
                .with("role", member.num("role")).with("is_default", member.num("is_default"))
                .with("user_show_name", head == null ? "" : head.str("user_show_name"));
    }
}
