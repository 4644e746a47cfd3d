/*
 * Reports whether a varargs array is null or has no elements.
 */
package app.log.core;

public class ArgsUtil {

  public static boolean isEmpty(Object[] args) {
    return args == null || args.length == 0;
  }
}
