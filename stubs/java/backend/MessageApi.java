// Part of the backend stand-in: system messages, feedback, banners, share posters, tutorials and the pages the WebView opens.
// Here: User/sysMes, sysMesNum, delSysMes (messages {user_id, school_id, title, content, add_time
// yyyy-MM-dd HH:mm, is_read}, written by other paths such as Fee/sendNotice), User/feedback,
// Index/tutorial (the fixed tutorials) and the pages Index/tutorialDetail?id= and Index/about.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessageApi {
    void register(BackendServer server) {
        Db db = server.db();
        server.post("/Api/User/sysMes", r -> {
            List<Row> mine = messages(db, r);
            Collections.reverse(mine);
            List<Row> page = new ArrayList<>();
            for (Row m : Db.page(mine, r.intParam("p", 1))) {
                m.put("is_read", 1);
                page.add(new Row().with("id", Integer.parseInt(m.id())).with("title", m.str("title"))
                        .with("content", m.str("content")).with("add_time", m.str("add_time")));
            }
            return page;
        });
        // Counts of the user's messages in the school: all of them, today's, and fee reminders.
        server.post("/Api/User/sysMesNum", r -> {
            List<Row> mine = messages(db, r);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int ofToday = 0, reminders = 0;
            for (Row m : mine) {
                if (m.str("add_time").startsWith(today)) ofToday++;
                if (m.str("title").equals("缴费提醒")) reminders++;
            }
            return new Row().with("un_class_num", String.valueOf(ofToday)).with("total_num", String.valueOf(mine.size()))
                    .with("end_num", String.valueOf(reminders));
        });
        server.post("/Api/User/delSysMes", r -> {
            Row user = r.user();
            Row m = db.table("messages").get(r.param("id"));
            if (m == null || !m.str("user_id").equals(user.id())) throw new ApiException("通知不存在");
            db.table("messages").delete(x -> x == m);
            r.info("删除成功");
            return null;
        });
        server.post("/Api/User/feedback", r -> {
            Row user = r.user();
            String content = r.required("content", "请输入您的建议");
            db.table("feedback").insert(new Row().with("user_id", user.id()).with("school_id", r.param("school_id"))
                    .with("content", content).with("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
            r.info("提交成功，感谢您的反馈");
            return null;
        });
        server.post("/Api/Index/tutorial", r -> {
            r.user();
            List<Row> rows = new ArrayList<>();
            for (Row t : db.fixed("tutorials")) rows.add(t.pick("id", "title"));
            return rows;
        });
        server.raw("/Api/Index/tutorialDetail", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
            for (Row t : db.fixed("tutorials")) {
                if (t.id().equals(id)) {
                    page(exchange, 200, t.str("title"), t.str("content"));
                    return;
                }
            }
            page(exchange, 404, "教程不存在", "该教程不存在或已删除。");
        });
        server.raw("/Api/Index/about", exchange -> page(exchange, 200, "关于我们",
                "本应用帮助校区管理老师、学生、课程与班级，记录签到、点评与收支。"));
    }

    /** The request user's messages in the request's school, oldest first. */
    private static List<Row> messages(Db db, Request r) throws ApiException {
        Row user = r.user();
        String schoolId = r.param("school_id");
        return db.table("messages").where(m -> m.str("user_id").equals(user.id())
                && (m.str("school_id").isEmpty() || m.str("school_id").equals(schoolId)));
    }

    private static void page(HttpExchange exchange, int code, String title, String text) throws IOException {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
        BackendServer.send(exchange, code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
