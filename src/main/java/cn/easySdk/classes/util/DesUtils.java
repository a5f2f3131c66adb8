/*
 * Reads a text asset as UTF-8 and returns its whole content as one string.
 */
package cn.easySdk.classes.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DesUtils {

    // 读 assets 里的文件文本
    public static String getJson(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between them; JSON
                // is unaffected, but other multi-line text is changed.
                sb.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged; the caller gets the text read so far,
            // empty if nothing was read.
            e.printStackTrace();
        }
        return sb.toString();
    }

}
