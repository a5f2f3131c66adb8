/*
 * Support library FileProvider under its own class name, adding no behaviour.
 */
package com.belbevia.louxia.ppby;

import android.support.v4.content.FileProvider;

public class GameFileProvider extends FileProvider {
}
