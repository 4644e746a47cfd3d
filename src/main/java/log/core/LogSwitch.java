/*
 * Console, file and debug on/off flags for one named switch, each with a getter and a setter.
 */
package log.core;

public interface LogSwitch {
    boolean isConsoleEnabled();
    void setConsoleEnabled(boolean consoleEnabled);

    void setFileEnabled(boolean enabled);

    boolean isFileEnabled();
    boolean isDebugEnabled();
    void setDebugEnabled(boolean debugEnabled);
}
