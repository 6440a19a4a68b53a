/*
 * Declares two request methods: sending a code with flags and identifiers, and logging in with a
 * phone number, token and page.
 */
package app.login;

/**
 * The requests that SendCodeCallback and LoginWithTokenCallback repeat on a failure.
 * ApiEndpoints.UserApi implements it and hands itself to those callbacks.
 */
public interface LoginController {
    void sendCode(boolean registered, boolean retry, String phoneNumber, String userId);

    void loginWithToken(boolean retry, String phoneNumber, String token, String page);
}
