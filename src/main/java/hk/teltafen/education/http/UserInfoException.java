/*
 * Exception that carries only a message string and adds no fields.
 */
package hk.teltafen.education.http;

public class UserInfoException extends Exception {

    public UserInfoException(String message) {
        super(message);
    }
}
