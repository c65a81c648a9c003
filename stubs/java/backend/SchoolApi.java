// Part of the backend stand-in: schools and their members: School/getInfo, edit, delete, schoolmaster.
// (School/lists and setDefault are in HomeApi; schoolUser, delTeacher and delStudent in InfoApi.)
package backend;

import java.util.List;

public class SchoolApi {
    private static final String[] SCHOOL_KEYS = {"area", "address", "lat", "lng", "near_school", "email"};

    void register(BackendServer server) {
        Db db = server.db();
        server.post("/Api/School/getInfo", r -> {
            Row school = r.school();
            return AccountApi.schoolInfo(db, school, db.membership(r.user().id(), school.id()));
        });
        server.post("/Api/School/edit", r -> {
            Row school = r.school(r.param("id"));
            head(db, r, school, "无权修改该校区");
            school.put("name", r.required("name", "请输入校区名字"));
            for (String key : SCHOOL_KEYS) school.put(key, r.param(key));
            if (!r.param("avatar").isEmpty()) school.put("avatar", r.param("avatar"));
            r.info("保存成功");
            return null;
        });
        server.post("/Api/School/delete", r -> {
            Row school = r.school();
            Row member = db.membership(r.user().id(), school.id());
            if (member.num("role") != 0) throw new ApiException("只有校区创建者可以删除校区");
            String id = school.id();
            List<Row> members = db.table("members").where("school_id", id);
            db.table("members").delete(m -> m.str("school_id").equals(id));
            for (Row m : members) {
                // the user's next school becomes the default when this one was
                List<Row> others = db.table("members").where("user_id", m.str("user_id"));
                if (m.num("is_default") == 1 && !others.isEmpty()) others.get(0).put("is_default", 1);
            }
            for (Row c : db.table("classes").where("school_id", id)) {
                db.table("class_teachers").delete(l -> l.str("class_id").equals(c.id()));
                db.table("class_students").delete(l -> l.str("class_id").equals(c.id()));
            }
            for (Row rule : db.table("sign_rules").where("school_id", id)) {
                db.table("rule_teachers").delete(l -> l.str("sign_rule_id").equals(rule.id()));
            }
            for (String table : new String[]{"classes", "courses", "students", "sign_rules", "teacher_signs",
                    "master_signs", "student_signs", "comments", "fees", "messages"}) {
                db.table(table).delete(row -> row.str("school_id").equals(id));
            }
            db.table("schools").delete(s -> s == school);
            r.info("删除成功");
            return null;
        });
        // Gives every listed member (CSV of user ids) the role; the creator (role 0) keeps theirs.
        server.post("/Api/School/schoolmaster", r -> {
            Row school = r.school();
            head(db, r, school, "无权设置校长");
            String ids = r.required("user_id", "请选择添加的老师");
            int role = r.intParam("role", 1);
            for (String userId : ids.split(",")) {
                Row member = db.membership(userId.trim(), school.id());
                if (member == null) throw new ApiException("老师不存在");
                if (member.num("role") != 0) member.put("role", role);
            }
            r.info("设置成功");
            return null;
        });
    }

    /** The request's user must be a head (role 0 or 1) of the school. */
    private static void head(Db db, Request r, Row school, String otherwise) throws ApiException {
        Row member = db.membership(r.user().id(), school.id());
        if (member == null || member.num("role") > 1) throw new ApiException(otherwise);
    }
}
