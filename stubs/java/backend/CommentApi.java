// Part of the backend stand-in: comments on students: create, lists by student and by school, likes and doubts, tags and templates.
package backend;

public class CommentApi {
    void register(BackendServer server) {
        Db db = server.db();
    }
}
