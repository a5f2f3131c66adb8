package com.sollavia.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.belbevia.louxia.ppby.AppActivity;

import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 替身：游戏一方。在 Robolectric 下启动 AppActivity，把 -Dcommands 的指令（key 或 key=content，以 ; 分隔）
// 发给 doSdkFunc，C++ 替身打印每个结果：mvn test -Dtest=GameRunner -Dcommands="platformInfo_config;loginSns_guest"
@RunWith(RobolectricTestRunner.class)
public class GameRunner {

    // 启动游戏；设备先有自己的 ANDROID_ID
    public static AppActivity start() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    // 等条件成立，其间处理主线程消息，最多 3 秒
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    // 等 key 的结果
    public static String answer(String key) throws InterruptedException {
        await(() -> ShadowJBYPluginSdkCallMethod.last(key) != null);
        return ShadowJBYPluginSdkCallMethod.last(key);
    }

    @Test
    public void play() throws InterruptedException {
        start();
        for (String command : System.getProperty("commands", "").split(";")) {
            if (!command.isEmpty()) {
                String[] pair = command.split("=", 2);
                int before = ShadowJBYPluginSdkCallMethod.results.size();
                JBYPluginSdkCallMethod.doSdkFunc(pair[0], pair.length > 1 ? pair[1] : "");
                await(() -> ShadowJBYPluginSdkCallMethod.results.size() > before);
            }
        }
    }
}
