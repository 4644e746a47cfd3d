/*
 * Declares a public class with no fields or methods of its own.
 */
package com.kwai.FaceMagic.AE2;

public class EmptyHolder {
}
