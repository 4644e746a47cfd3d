// Stand-in for the vivo VCamera SDK (not served by any registry): only the members the code calls.
package com.vivo.vcamera.mode.manager;

/** An open vivo camera mode. */
public class VCameraMode {
    private final VRepeatingParameter repeatingParameter = new VRepeatingParameter();
    private boolean closed;

    public VRepeatingParameter getRepeatingParameter() { return repeatingParameter; }
    public void close() { closed = true; }
    public boolean isClosed() { return closed; }
}
