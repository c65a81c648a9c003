// Part of the backend stand-in: schools and their members: School/lists, setDefault, getInfo, edit, delete, schoolmaster, schoolUser, delTeacher, delStudent.
package backend;

public class SchoolApi {
    void register(BackendServer server) {
        Db db = server.db();
    }
}
