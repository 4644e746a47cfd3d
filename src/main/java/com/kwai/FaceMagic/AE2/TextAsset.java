/*
 * Subclass of EffectPtr with an empty body.
 */
package com.kwai.FaceMagic.AE2;

public class TextAsset extends EffectPtr {
}
