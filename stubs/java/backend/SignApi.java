// Part of the backend stand-in: signs: teachers' and the master's sign-in and sign-out, student signs, the sign manager's day lists, month summaries and exports.
package backend;

public class SignApi {
    void register(BackendServer server) {
        Db db = server.db();
    }
}
