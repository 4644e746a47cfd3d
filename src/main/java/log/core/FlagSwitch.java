/*
 * Holds three on/off flags for one switch type. Debug starts off and file and console output start
 * on, and each setter overwrites the flag that its getter reads.
 */
package log.core;

public final class FlagSwitch implements LogSwitch {

    private boolean debugEnabled = false;
    private boolean fileEnabled= true;
    private boolean consoleEnabled= true;

    /**
     * The type name is not kept, and SwitchRegistry finds the switch by its map key.
     */
    public FlagSwitch(String type) {
    }

    @Override
    public boolean isConsoleEnabled() {
        return consoleEnabled;
    }

    @Override
    public void setConsoleEnabled(boolean consoleEnabled) {
        this.consoleEnabled = consoleEnabled;
    }

    @Override
    public void setFileEnabled(boolean enabled) {
        fileEnabled = enabled;
    }

    @Override
    public boolean isFileEnabled() {
        return fileEnabled;
    }

    @Override
    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    @Override
    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

}
