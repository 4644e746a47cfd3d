/*
 * An empty class that declares no fields or methods.
 */
package com.kwai.component.picture.util;

public class PicturePublishHelper {
}
