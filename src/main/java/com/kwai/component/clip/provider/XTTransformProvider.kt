/*
 * Declares an empty provider interface with no members.
 */
package com.kwai.component.clip.provider

interface XTTransformProvider {
}
