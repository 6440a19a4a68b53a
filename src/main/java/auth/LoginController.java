/*
 * Declares three request methods, each with a retry flag: checking a code, editing a profile with
 * an image in Base64, and logging in with a token.
 */
package auth;

/**
 * The requests that CheckCodeCallback and EditProfileCallback repeat or follow up with.
 * ApiEndpoints.UserApi implements it and hands itself to those callbacks.
 */
public interface LoginController {
    void checkCode(boolean retry, String phoneNumber, String code, String inviteCode);

    void editProfile(boolean retry, String nationalCode, String fullName, String base64Image);

    void loginWithToken(boolean retry, String phoneNumber, String token, String page);
}
