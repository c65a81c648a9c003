// Part of the backend stand-in: one request's form fields, the user its token names, and the
// info the answer carries.
package backend;

import java.util.Map;

public class Request {
    private final Db db;
    private final Map<String, String> form;
    String info = "操作成功";

    Request(Db db, Map<String, String> form) {
        this.db = db;
        this.form = form;
    }

    /** The field, or "" when absent. */
    public String param(String name) {
        String value = form.get(name);
        return value == null ? "" : value.trim();
    }

    /** The field, which must not be empty. */
    public String required(String name, String whenMissing) throws ApiException {
        String value = param(name);
        if (value.isEmpty()) throw new ApiException(whenMissing);
        return value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void info(String info) {
        this.info = info;
    }

    /** The logged-in user whose token this request carries. */
    public Row user() throws ApiException {
        String token = param("token");
        Row user = token.isEmpty() ? null : db.table("users").first("token", token);
        if (user == null) throw new ApiException("登录已失效，请重新登录");
        return user;
    }

    /** The school of the request's school_id, which the user must belong to. */
    public Row school() throws ApiException {
        return school(param("school_id"));
    }

    public Row school(String schoolId) throws ApiException {
        Row user = user();
        Row school = db.table("schools").get(schoolId);
        if (school == null || db.membership(user.id(), schoolId) == null) throw new ApiException("校区不存在");
        return school;
    }
}
