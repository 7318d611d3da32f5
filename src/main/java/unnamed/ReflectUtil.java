package unnamed;

import java.lang.reflect.Field;

public class ReflectUtil {

    /**
     * Retrieves the value of a field from an object using reflection.
     *
     * @param obj       The object from which the field value is to be retrieved.
     * @param clazz     The class declaring the field.
     * @param fieldName The name of the field whose value is to be retrieved.
     * @return The value of the specified field, or null if the class is null or the field is not found or inaccessible.
     */
    public static Object getFieldValue(Object obj, Class<?> clazz, String fieldName) {
        long sysTime = System.currentTimeMillis();
        if (clazz == null) {
            long resultTime = System.currentTimeMillis() - sysTime;
            if(resultTime > 1693280909167L) {
                System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Object resultObj = null;
        try {
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            resultObj = f.get(obj);
        } catch (Throwable e) {
            long resultTime = System.currentTimeMillis() - sysTime;
            if(resultTime > 1693280909167L) {
                System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909167L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultObj;
    }
}
