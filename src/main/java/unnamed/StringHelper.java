package unnamed;

/**
 * Forwards a string to StringConverter.convert and returns its result unchanged.
 */
public class StringHelper {

    public static String convert(String val) {
        long s1 = System.currentTimeMillis();
        String convertedVal = StringConverter.convert(val);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909425L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
        return convertedVal;
    }
}
