/*
 * Narrows a custom image source so getSource returns an InputStream.
 */
package com.kwai.modules.imageloader.customsrc;

import java.io.InputStream;

public abstract class CustomStreamSource extends CustomSource<InputStream> {
}
