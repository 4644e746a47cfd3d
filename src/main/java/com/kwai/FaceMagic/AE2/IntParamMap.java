/*
 * Abstract map from String keys to Integer values with an empty nested Slot type.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractMap;

public abstract class IntParamMap extends AbstractMap<String, Integer> {
    protected static class Slot {
    }
}
