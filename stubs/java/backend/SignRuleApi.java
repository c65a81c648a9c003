// Part of the backend stand-in: sign rules (the shifts teachers sign in and out against) and
// their teachers. Tables sign_rules {id, school_id, name, on_time, off_time (HH:mm), address,
// lat, lng} and rule_teachers {sign_rule_id, user_id}.
package backend;

import java.util.ArrayList;
import java.util.List;

public class SignRuleApi {
    private static final String[] RULE_KEYS = {"id", "name", "on_time", "off_time", "address", "lat", "lng"};

    void register(BackendServer server) {
        Db db = server.db();
        server.post("/Api/SignRule/listsAll", r -> {
            Row school = r.school();
            String userId = r.param("user_id");
            List<Row> rules = new ArrayList<>();
            for (Row rule : db.table("sign_rules").where("school_id", school.id())) {
                boolean has = !userId.isEmpty() && linked(db, rule.id(), userId);
                rules.add(rule.pick(RULE_KEYS).with("is_user_sign", has ? "1" : "0"));
            }
            return rules;
        });
        server.post("/Api/SignRule/edit", r -> {
            Row school = r.school();
            String name = r.required("name", "请输入签到规则名称");
            String on = r.required("on_time", "请选择签到规则上班时间");
            String off = r.required("off_time", "请选择签到规则下班时间");
            String address = r.required("address", "请选择签到地点");
            if (!on.matches("\\d{2}:\\d{2}") || !off.matches("\\d{2}:\\d{2}")) throw new ApiException("时间格式不正确");
            if (off.compareTo(on) < 0) throw new ApiException("下班时间不能早于上班时间");
            Row rule;
            if (r.param("id").isEmpty()) {
                rule = db.table("sign_rules").insert(new Row().with("school_id", school.id()));
                r.info("添加成功");
            } else {
                rule = rule(db, school, r.param("id"));
                r.info("保存成功");
            }
            rule.with("name", name).with("on_time", on).with("off_time", off).with("address", address)
                    .with("lat", r.param("lat")).with("lng", r.param("lng"));
            return null;
        });
        server.post("/Api/SignRule/del", r -> {
            Row rule = rule(db, r.school(), r.param("id"));
            db.table("rule_teachers").delete(l -> l.str("sign_rule_id").equals(rule.id()));
            db.table("sign_rules").delete(x -> x == rule);
            r.info("删除成功");
            return null;
        });
        server.post("/Api/SignRule/getInfo", r -> {
            Row school = r.school();
            Row rule = rule(db, school, r.param("id"));
            List<Row> teachers = new ArrayList<>();
            for (Row link : db.table("rule_teachers").where("sign_rule_id", rule.id())) {
                Row member = db.membership(link.str("user_id"), school.id());
                if (member != null) teachers.add(InfoApi.teacherBean(db, member));
            }
            return rule.pick(RULE_KEYS).with("teachers", teachers);
        });
        // Links every listed rule with every listed teacher (either side may be a CSV of ids).
        server.post("/Api/SignRule/addTeacher", r -> {
            Row school = r.school();
            List<String> ruleIds = csv(r.required("sign_rule_id", "请选择签到规则"));
            List<String> userIds = csv(r.required("user_id", "请选择添加的老师"));
            for (String ruleId : ruleIds) rule(db, school, ruleId);
            for (String userId : userIds) {
                if (db.membership(userId, school.id()) == null) throw new ApiException("老师不存在");
            }
            for (String ruleId : ruleIds) {
                for (String userId : userIds) {
                    if (!linked(db, ruleId, userId)) {
                        db.table("rule_teachers").insert(new Row().with("sign_rule_id", ruleId).with("user_id", userId));
                    }
                }
            }
            r.info("添加成功");
            return null;
        });
        server.post("/Api/SignRule/delTeacher", r -> {
            Row rule = rule(db, r.school(), r.param("sign_rule_id"));
            String userId = r.param("user_id");
            db.table("rule_teachers").delete(l -> l.str("sign_rule_id").equals(rule.id()) && l.str("user_id").equals(userId));
            r.info("删除成功");
            return null;
        });
    }

    private static Row rule(Db db, Row school, String id) throws ApiException {
        Row rule = db.table("sign_rules").get(id);
        if (rule == null || !rule.str("school_id").equals(school.id())) throw new ApiException("签到规则不存在");
        return rule;
    }

    private static boolean linked(Db db, String ruleId, String userId) {
        return !db.table("rule_teachers").where(l -> l.str("sign_rule_id").equals(ruleId) && l.str("user_id").equals(userId)).isEmpty();
    }

    private static List<String> csv(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) list.add(id.trim());
        return list;
    }
}
