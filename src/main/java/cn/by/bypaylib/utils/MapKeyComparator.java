/*
 * Orders String keys by natural String order, comparing UTF-16 code units, so "B" sorts before
 * "a"; a null key throws.
 */
package cn.by.bypaylib.utils;

import java.util.Comparator;

// 按key升序
public class MapKeyComparator implements Comparator<String> {

	@Override
	public int compare(String str1, String str2) {
		return str1.compareTo(str2);
	}
}
