/*
 * Abstract random-access list base for ElementOwner.Element values, declaring no members.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class ElementVec extends AbstractList<ElementOwner.Element> implements RandomAccess {
}
