// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Several effect commands sent together, in order. */
public final class BatchEffectCommand {
    private final List<EffectCommand> commands;

    private BatchEffectCommand(List<EffectCommand> commands) { this.commands = Collections.unmodifiableList(new ArrayList<>(commands)); }

    public List<EffectCommand> getCommandsList() { return commands; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final List<EffectCommand> commands = new ArrayList<>();
        public Builder addCommands(EffectCommand c) { commands.add(c); return this; }
        public BatchEffectCommand build() { return new BatchEffectCommand(commands); }
    }
}
