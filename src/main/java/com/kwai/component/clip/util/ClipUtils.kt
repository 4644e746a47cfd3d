/*
 * Declares an empty singleton object with no members.
 */
package com.kwai.component.clip.util

object ClipUtils {

}
