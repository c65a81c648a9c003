// Part of the backend stand-in: a failure answered as status 0 with this message as info.
package backend;

public class ApiException extends Exception {
    public ApiException(String info) {
        super(info);
    }
}
