/*
 * Base class for Brush and Transform2, declaring no members itself.
 */
package com.kwai.FaceMagic.AE2;

public class Node {
}
