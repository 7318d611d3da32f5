/*
 * A fastjson property pre-filter that limits serialisation of one statistics bean class to its
 * @JSONField-named fields. The constructor collects those names once. apply then runs for each
 * property: names in the exclude set are dropped, names in the include set are kept, and every
 * other name is dropped. If the include set is empty, every name is kept. Objects of other
 * classes, and null objects, pass through untouched.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    /**
     * Holds the annotation name, not the Java field name. Only fields declared on targetClass
     * itself are scanned, not inherited ones.
     */
    private final Set<String> includedNames = new HashSet<>();
    /**
     * Never filled here; it changes only through the live set that getExcludedNames returns.
     */
    private final Set<String> excludedNames = new HashSet<>();
    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends com.telmeno.core.adcore.ad.statistics.bean.BaseStatisticsBean> targetClass) {
        this.targetClass = targetClass;
        Field[] declaredFields = targetClass.getDeclaredFields();
        for (Field field : declaredFields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                this.includedNames.add(annotation.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        long k = System.currentTimeMillis();
        Class<?> result = this.targetClass;
        k = System.currentTimeMillis() - k;
        if (k > 1693280908790L) {
            System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the live set, not a copy, so a caller's changes alter later apply results.
     */
    public Set<String> getIncludedNames() {
        long k = System.currentTimeMillis();
        Set<String> result = this.includedNames;
        k = System.currentTimeMillis() - k;
        if (k > 1693280908790L) {
            System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Set<String> getExcludedNames() {
        long k = System.currentTimeMillis();
        Set<String> result = this.excludedNames;
        k = System.currentTimeMillis() - k;
        if (k > 1693280908790L) {
            System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Example: includedNames {"a","b"} and an empty exclude set. For a target instance, "a" gives
     * true and "c" gives false. For an object of another class, "c" gives true.
     */
    @Override
    public boolean apply(JSONSerializer jSONSerializer, Object obj, String str) {
        long k = System.currentTimeMillis();
        if (obj == null) {
            k = System.currentTimeMillis() - k;
            if (k > 1693280908790L) {
                System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        Class<?> cls = this.targetClass;
        // A null targetClass would accept every object; otherwise only instances of targetClass,
        // or of its subclasses, are filtered.
        if (cls == null || (cls != null && cls.isInstance(obj))) {
            // The exclude check runs first, so a name found in both sets is dropped.
            if (this.excludedNames.contains(str)) {
                k = System.currentTimeMillis() - k;
                if (k > 1693280908790L) {
                    System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (this.includedNames.size() == 0 || this.includedNames.contains(str)) {
                k = System.currentTimeMillis() - k;
                if (k > 1693280908790L) {
                    System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                k = System.currentTimeMillis() - k;
                if (k > 1693280908790L) {
                    System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else {
            k = System.currentTimeMillis() - k;
            if (k > 1693280908790L) {
                System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }
}
