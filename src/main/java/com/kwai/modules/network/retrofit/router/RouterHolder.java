/*
 * Single shared Router slot, a public static field that stays null until code assigns it and has
 * no synchronization.
 */
package com.kwai.modules.network.retrofit.router;

public class RouterHolder {
  public static Router router;
}
