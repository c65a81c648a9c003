// Part of the backend stand-in: files: keeps each object the app's OSS uploads PUT here and serves it back by GET.
package backend;

public class FileApi {
    void register(BackendServer server) {
        Db db = server.db();
    }
}
