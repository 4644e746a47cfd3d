/*
 * Single-method contract answering whether a log switch is currently on.
 */
package app.log.tracer;

public interface LogSwitch {
  boolean isEnabled();

}
