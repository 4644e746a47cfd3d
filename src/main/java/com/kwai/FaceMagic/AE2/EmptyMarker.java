/*
 * Declares a public class with no members beyond those of Object.
 */
package com.kwai.FaceMagic.AE2;

public class EmptyMarker {
}
