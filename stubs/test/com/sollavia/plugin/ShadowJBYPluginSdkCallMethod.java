package com.sollavia.plugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// 替身：游戏的 C++ 一方（Robolectric shadow）。收下 notifyCppResult 的每个结果并打印
@Implements(JBYPluginSdkCallMethod.class)
public class ShadowJBYPluginSdkCallMethod {

    // 收到的结果 {key, content}
    public static final List<String[]> results = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void notifyCppResult(String key, String content) {
        System.out.println("-----------C++ notifyCppResult--key:" + key + "--value:" + content);
        results.add(new String[] {key, content});
    }

    // key 最近的结果，没有时为 null
    public static String last(String key) {
        String content = null;
        for (String[] result : results) {
            if (result[0].equals(key)) {
                content = result[1];
            }
        }
        return content;
    }
}
