/*
 * Builds a canonical query string: entries are copied into a TreeMap ordered by MapKeyComparator
 * and joined as name=value pairs separated by &.
 */
package cn.by.bypaylib.utils;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SortMapUtils {
    /**
     * 使用 Map按key进行升序排序
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Null or empty input returns null rather than an empty map.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    public static String getQueryString(Map<String, String> pMap) {
        StringBuffer sb = new StringBuffer("");
        Map<String, String> sortedParams = sortMapByKey(pMap);
        Set<String> entrys = sortedParams.keySet();
        for (String name : entrys) {
            // The first pair has no leading &; for example, sorted keys a then b with values 1 and
            // 2 give a=1&b=2. A null value is written as the text null.
            if (sb.toString().equals("")) {
                sb.append(name + "=" + sortedParams.get(name));
            } else {
                sb.append("&" + name + "=" + sortedParams.get(name));
            }

        }
        return sb.toString();
    }
}
