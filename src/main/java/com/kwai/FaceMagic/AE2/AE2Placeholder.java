/*
 * Empty public class in the AE2 package, with no fields or methods.
 */
package com.kwai.FaceMagic.AE2;

public class AE2Placeholder {
}
