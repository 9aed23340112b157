package account;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import storage.AppSettings;

/**
 * The signed-in user as the stored session says: the store names the login type under
 * "kCurrentLoginType", and under that type's value the session JSON {token, isLoginSuccess, url}.
 */
public final class UserSession {
    public final boolean loggedIn;
    public final String token;

    private UserSession(boolean loggedIn, String token) {
        this.loggedIn = loggedIn;
        this.token = token;
    }

    /** Reads the stored session on every call, so a new sign-in or sign-out is seen at once. */
    public static UserSession getInstance() {
        String type = AppSettings.getInstance().getString("kCurrentLoginType");
        String json = type == null || type.isEmpty() ? null : AppSettings.getInstance().getString(type);
        if (json == null || json.isEmpty()) {
            return new UserSession(false, "");
        }
        try {
            JsonObject session = JsonParser.parseString(json).getAsJsonObject();
            String token = session.has("token") && !session.get("token").isJsonNull()
                    ? session.get("token").getAsString() : "";
            boolean success = session.has("isLoginSuccess") && session.get("isLoginSuccess").getAsBoolean();
            return new UserSession(success && !token.isEmpty(), token);
        } catch (RuntimeException e) {
            return new UserSession(false, "");
        }
    }
}
