/*
 * Builds a user record from a string map. Three keys are copied straight into userName, payload
 * and token. The payload is then split into segments, and each segment is matched by prefix to
 * fill nickname, avatarUrl, province or city. With stripEnclosing set, cleanValue trims a marker
 * from both ends of each of those four values. Any field whose key or prefix is absent stays null.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class AuthParams {

    private String payload;
    private String userName;
    private String token;

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getToken() {
        return token;
    }

    public String getPayload() {
        return payload;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getNickname() {
        return nickname;
    }

    private String city;
    private String province;
    private String nickname;
    private String avatarUrl;

    /**
     * A null bundle leaves every field null. Map keys are unique, so each key can set at most one
     * field, whatever the iteration order.
     */
    public AuthParams(Map<String, String> bundle, boolean stripEnclosing) {
        if (bundle == null) {
            return;
        }

        for (String key : bundle.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                userName = bundle.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                payload = bundle.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                token = bundle.get(key);
            }
        }
        // Without a payload, only userName and token can be set.
        if (payload == null) {
            return;
        }
        // String.split treats the separator as a regular expression and drops trailing empty
        // segments.
        String[] split = payload.split(StringDecoder.decode(new byte[]{19}, new byte[]{}));
        // Each segment fills at most one field, the first prefix that matches. A later segment
        // with the same prefix overwrites an earlier value.
        for (String content : split) {
            if (content.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                nickname = removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                nickname = cleanValue(nickname, stripEnclosing);
            } else if (content.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                avatarUrl = removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                avatarUrl = cleanValue(avatarUrl, stripEnclosing);
            } else if (content.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                province = removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                province = cleanValue(province, stripEnclosing);
            } else if (content.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                city = removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                city = cleanValue(city, stripEnclosing);
            }
        }
    }

    // Strips a leading marker and the last character when requested
    private String cleanValue(String value, boolean stripEnclosing) {
        // Returns the value unchanged when stripping is off or the value is null or empty.
        if (!stripEnclosing || TextUtils.isEmpty(value)) {
            return value;
        }
        String result = value;
        if (result.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // replaceFirst reads its first argument as a regular expression and removes its first
            // match.
            result = result.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        if (result.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // This always drops exactly one character. For example, a five-character value ending
            // in the marker becomes its first four characters.
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    @Override
    public String toString() {
        // Only province, userName, token and payload appear here, not nickname, avatarUrl or city.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + province + StringDecoder.decode(new byte[]{}, new byte[]{}) + userName + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + payload + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Callers pass the same prefix they just tested with startsWith, so the substring stays in
     * range. For example, a three-character prefix on "abcXYZ" gives "XYZ".
     */
    private String removePrefix(String prefix, String value) {
        return value.substring(prefix.length(), value.length());
    }
}
