/*
 * Holds three public string constants, each computed once at class initialization by passing two
 * byte arrays to StringDecoder.decode.
 */
package unnamed;

public class Constants {

    public static final String labelA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String labelB = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String labelC = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});


}
