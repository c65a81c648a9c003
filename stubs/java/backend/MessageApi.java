// Part of the backend stand-in: system messages, feedback, banners, share posters, tutorials and the pages the WebView opens.
package backend;

public class MessageApi {
    void register(BackendServer server) {
        Db db = server.db();
    }
}
