/*
 * Subclass of EffectPtr that adds no members, so it behaves as an EffectPtr.
 */
package com.kwai.FaceMagic.AE2;

public class EmptyWrapper extends EffectPtr {
}
