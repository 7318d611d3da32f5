/*
 * Groups seven string constants in the nested Strings interface, each produced by
 * StringDecoder.decode from two byte arrays.
 */
package unnamed;

/**
 * The outer interface has no modifier, so it and its nested constants are reachable only from
 * package unnamed.
 */
interface StringConstants2 {
    interface Strings {

        /**
         * A decode call is not a compile-time constant, so reads are not inlined, and the first
         * read runs all seven decodes.
         */
        public static final String keyA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String textB = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String textC = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String textD = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String textE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String textF = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String textG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
