/*
 * Formats an object array as ClassName[field=value, ...], taking the field names from a
 * semicolon-separated string.
 */
package com.dorviza.upadac.presenter.profile;

public final class ObjectDescriber {

    /**
     * Names and values are paired by index, so objects needs at least as many entries as there are
     * names; e.g. fields "a;b" with {1, 2} gives Point[a=1, b=2], and an empty fields string gives
     * Point[].
     */
    public static String describe(Object[] objects, Class clazz, String fields) {
        String[] fieldList = fields.length() == 0 ? new String[]{} : fields.split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(clazz.getSimpleName()).append("[");
        for (int i = 0; i < fieldList.length; i++) {
            sb.append(fieldList[i]).append("=").append(objects[i]);
            if (i != fieldList.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
