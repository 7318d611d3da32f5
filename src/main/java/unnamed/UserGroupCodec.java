/*
 * Turns the last character of a string into a group number from 1 to 8, and builds and reads
 * tokens whose last three hex digits fix a group and a bucket. buildToken searches a bucket for a
 * value whose last digit gives the wanted group. buildCheck reads both numbers back from such a
 * token.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.vipgift.StringDecoder;

public class UserGroupCodec {

    public static final int NO_CODE = -1;

    public static String buildToken(String expectedCodes) {
        String globalCode = "";
        try {
            String[] codeArr = expectedCodes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Input holds the group, then the 1-based bucket, split on a decoded separator; a
            // parse or index failure, or no match, leaves the result empty.
            int lastCheckCode = Integer.parseInt(codeArr[0]);
            // each bucket covers 41 consecutive values
            int currentMaxResult = (Integer.parseInt(codeArr[1]) - 1) * 41;
            int i = currentMaxResult;
            int nextMaxResult = currentMaxResult + 41 - 1;
            while (i <= nextMaxResult) {
                // For bucket 1 and group 1, the first candidate "000" ends in '0' (code 48, 48 % 8
                // = 0, plus 1 gives 1), so the token is the current millis plus "000".
                String tempCode = String.format("%03x", i);
                char lastNumber = tempCode.charAt(tempCode.length() - 1);
                if (charToValue(lastNumber) == lastCheckCode) {
                    globalCode = System.currentTimeMillis() + tempCode;
                    break;
                }
                i++;
            }
        } catch (Exception e) {
            //do nothing
        }
        return globalCode;

    }

    public static String buildCheck(String token) {
        return lastCharValue(token) + StringDecoder.decode(new byte[]{}, new byte[]{}) + tailCheckValue(token);
    }

    public static int currentUserCode() {
        int code = NO_CODE;
        String uid = ComponentHub.INSTANCE.getProvider().getAccount().getUserCode();
        if (!TextUtils.isEmpty(uid) && uid.length() >= 1) {
            code = charToValue(uid.charAt(uid.length() - 1));
        }
        return code;
    }

    public static int lastCharValue(String token) {
        int code = 777;
        if (!TextUtils.isEmpty(token) && token.length() >= 1) {
            code = charToValue(token.charAt(token.length() - 1));
        }
        return code;
    }

    public static int charToValue(char prefix) {
        // Digits keep their char code and 'a' and above drop by 87, so '7' (55) gives 8 and 'a'
        // (10) gives 3.
        int code = prefix >= 'a' ? prefix - 87 : prefix;
        int result = 1;
        try {
            result += code % 8;
        } catch (Exception e) {

        }
        return result;
    }

    public static int tailCheckValue(String str) {
        int code = 1;
        try {
            if (!TextUtils.isEmpty(str) && str.length() >= 3) {
                char first = str.charAt(str.length() - 3);
                char secont = str.charAt(str.length() - 2);
                char third = str.charAt(str.length() - 1);
                // Reads the last three hex digits back as a number and divides by 41: "029" is 41,
                // giving bucket 2, which buildToken scans from (2-1)*41 = 41.
                return (hexDigitValue(first) * 256 + hexDigitValue(secont) * 16 + hexDigitValue(third)) / 41 + 1;
            }
        } catch (Exception e) {

        }
        return code;
    }

    public static int hexDigitValue(char ch) {
        int code = ch >= 'a' ? ch - 87 : ch;
        int result = 1;
        try {
            result = code % 16;
        } catch (Exception e) {

        }
        return result;
    }

    public static boolean containsUserGroup(String userCode) {
        if (TextUtils.isEmpty(userCode)){
            return false;
        }
        String currentCode = String.valueOf(currentUserCode());
        try {
            String[] ids = userCode.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String id:ids){
                if (currentCode.equals(id)){
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
