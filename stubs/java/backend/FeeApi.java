// Part of the backend stand-in: fees: income and expense records, month sums, breakdowns, detail, delete, course hours, expiry reminders.
package backend;

public class FeeApi {
    void register(BackendServer server) {
        Db db = server.db();
    }
}
