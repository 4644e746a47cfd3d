/*
 * Plain class with no fields, no methods and no declared superclass.
 */
package com.kwai.FaceMagic.AE2;

public class Layer {
}
