/*
 * Turns a JSON object whose values are encrypted strings into a map from each key to a list of
 * fields. parseConfigMap sends each value through decryptConfig, which uses RSAUtils with the
 * stored private key. It then passes the decrypted text to parseItemFields, which reads four named
 * string fields. reportConfig decrypts the same kind of input only in debug mode and logs it as
 * one JSON object.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
    // 秘钥配置
    private static final String PRIVATE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static Map<String, List<String>> parseConfigMap(String encodeConfig) {
        Map<String, List<String>> result = new HashMap<>();
        // Null or empty input returns an empty map without parsing anything.
        if(TextUtils.isEmpty(encodeConfig)){
            return result;
        }
        try {
            JSONObject map = new JSONObject(encodeConfig);
            Iterator<String> it = map.keys();
            while (it.hasNext()){
                String key = it.next();
                String encodeItem = map.optString(key);
                List<String> itemList = new ArrayList<>();
                // A key with an empty value, or whose decryption gives empty text, still gets an
                // entry, so {"a":""} yields {a=[]}.
                if(!TextUtils.isEmpty(encodeItem)) {
                    String decrypt = decryptConfig(encodeItem);
                    if(!TextUtils.isEmpty(decrypt)) {
                        itemList.addAll(parseItemFields(decrypt));
                    }
                }
                result.put(key,itemList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String decryptConfig(String encrypted){
        String decrypt = RSAUtils.decryptByPrivate(encrypted, PRIVATE_KEY);
        return decrypt;
    }

    /**
     * Missing fields become empty strings, so a valid item always gives exactly four entries in a
     * fixed order. Text that is not valid JSON gives an empty list.
     */
    private static List<String> parseItemFields(String item){
        List<String> result = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(item);
            String firstField = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            String secondField = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            String thirdField = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            String fourthField = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            result.add(firstField);
            result.add(secondField);
            result.add(thirdField);
            result.add(fourthField);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void reportConfig(String encodeConfig) {
        // Outside debug mode nothing is decrypted or logged.
        if(!AdConfig.isDebugMode()){
            return;
        }
        if(TextUtils.isEmpty(encodeConfig)){
            Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
           return;
        }

        JSONObject fullJsonObject = null;

        try {
            fullJsonObject = new JSONObject(encodeConfig);
            Iterator<String> it = fullJsonObject.keys();
            while (it.hasNext()){
                String key = it.next();
                String encodeItem = fullJsonObject.optString(key);
                if(!TextUtils.isEmpty(encodeItem)) {
                    String decrypt = decryptConfig(encodeItem);
                    // Each decrypted value replaces its encrypted string under the same key, so
                    // the logged object shows nested JSON instead of ciphertext.
                    JSONObject jsonObject = new JSONObject(decrypt);
                    fullJsonObject.put(key,jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse failure throws away everything decoded so far, so only an empty object is
            // logged.
            fullJsonObject = new JSONObject();
        }

        String formatConfig = fullJsonObject.toString();
        Logger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + formatConfig);


    }

}
