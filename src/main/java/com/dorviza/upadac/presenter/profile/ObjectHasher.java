/*
 * Combines the array's content hash, multiplied by 31, with the class's hash.
 */
package com.dorviza.upadac.presenter.profile;

import java.util.Arrays;

public final class ObjectHasher {

    public static int hashFields(Class clazz, Object[] objects) {
        return Arrays.hashCode(objects) * 31 + clazz.hashCode();
    }
}
