/*
 * Reads a push payload map into three fields: title, link and content. Each entry's key is
 * compared with three decoded key strings. Entries with other keys are ignored, and a null map
 * leaves all three fields null, so every getter returns null. toString joins the fields with
 * decoded labels, and a null field appears as "null".
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class PushParams {
    private String title;
    private String link;
    private String content;

    public PushParams(Map<String, String> pushParams) {
        if (pushParams == null) {
            return;
        }

        for (Map.Entry<String, String> pushParam : pushParams.entrySet()) {
            // TextUtils.equals treats two nulls as equal and never throws on a null key.
            if (TextUtils.equals(pushParam.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                title = pushParam.getValue();
            } else if (TextUtils.equals(pushParam.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                link = pushParam.getValue();
            } else if (TextUtils.equals(pushParam.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                content = pushParam.getValue();
            }
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + content + StringDecoder.decode(new byte[]{}, new byte[]{}) + link + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

}
