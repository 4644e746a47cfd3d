/*
 * Pair whose first value is fixed and whose second can be replaced; face smoothing stores a
 * recency stamp there.
 */
package com.kwai.video.editorsdk2.facesmooth;

class ValuePair<F, S> {
  private F first;
  private S second;

  ValuePair(F first, S second){
    this.first = first;
    this.second = second;
  }

  public F getFirst() {
    return first;
  }

  public S getSecond() {
    return second;
  }

  public void setSecond(S second) {
    this.second = second;
  }
}
