/*
 * Abstract map from String keys to String values with an empty nested Slot type.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractMap;

public abstract class StringParamMap extends AbstractMap<String, String> {
    protected static class Slot {
    }
}
