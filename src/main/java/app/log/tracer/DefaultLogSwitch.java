/*
 * Switch whose isEnabled returns true, since nothing in it changes enabled.
 */
package app.log.tracer;

public final class DefaultLogSwitch implements LogSwitch {
  private boolean enabled = true;

  public DefaultLogSwitch(String key) {

  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }
}
