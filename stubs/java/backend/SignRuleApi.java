// Part of the backend stand-in: sign rules (the shifts teachers sign in and out against) and
// their teachers.
package backend;

public class SignRuleApi {
    void register(BackendServer server) {
        Db db = server.db();
    }
}
