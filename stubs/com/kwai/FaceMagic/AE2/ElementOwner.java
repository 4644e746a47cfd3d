// Stand-in for the FaceMagic AE2 native engine's element owner (a native library no registry
// serves). The tree's ElementVec only names its element type, ElementOwner.Element, and calls nothing.
package com.kwai.FaceMagic.AE2;

public class ElementOwner {
    public static class Element {
    }
}
