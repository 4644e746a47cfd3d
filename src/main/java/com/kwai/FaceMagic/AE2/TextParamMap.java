/*
 * Abstract map from String keys to EmptyHolder values with an empty nested Slot type.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractMap;

public abstract class TextParamMap extends AbstractMap<String, EmptyHolder> {
    protected static class Slot {
    }
}
