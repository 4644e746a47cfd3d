/*
 * Tests command names: exact matches for the ping and notifier commands, and a prefix match for
 * any Push. command.
 */
package calvalor.codes;

public class CommandUtils {
	
	

	public static final boolean isPing(String str)
	{
		return "Basic.Ping".equals(str);
	}

    public static final boolean isPushCommand(String str) {
        return str != null && str.startsWith("Push.");
    }

    /**
     * Push.Notifier also satisfies isPushCommand.
     */
    public static final boolean isPushNotifier(String str) {
        return PUSH_NOTIFIER_CMD.equals(str);
    }

    public static final String PUSH_NOTIFIER_CMD = "Push.Notifier";
}
