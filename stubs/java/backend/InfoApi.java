// Part of the backend stand-in: information management: courses, classes (with their teachers and students), students, teachers (User/*), sign rules.
package backend;

public class InfoApi {
    void register(BackendServer server) {
        Db db = server.db();
    }
}
