/*
 * Declares a singleton object that has no members.
 */
package com.kwai.component.picture.util

object AlbumPathUtils
