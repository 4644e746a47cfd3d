// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.v2.faceless;

import com.kwai.video.westeros.models.BatchEffectCommand;
import com.kwai.video.westeros.models.EffectCommand;
import com.kwai.video.westeros.models.EffectControl;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectError;
import com.kwai.video.westeros.models.EffectHint;
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectSlot;
import com.kwai.video.westeros.models.EffectType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the engine's state (the effect at each slot, which kinds are enabled, the commands sent)
 * and draws nothing: frames pass through unchanged. Setting an effect reports its description at
 * once: the effect when its index file exists, an empty list when it does not.
 */
public class FaceMagicController {
    public interface FaceMagicListener {
        default void onEffectDescriptionUpdated(EffectDescription description, EffectSlot slot, EffectResource resource) {}
        void onEffectDescriptionUpdated(EffectDescription description, EffectSlot slot);
        void onEffectPlayCompleted(EffectSlot slot, int loopCount);
        void onEffectHintUpdated(EffectHint hint);
        default void onSetEffectFailed(EffectResource resource, EffectSlot slot, EffectError error) {}
        void onLoadGroupEffect(EffectDescription description, EffectSlot slot, String group);
    }

    private FaceMagicListener listener;
    private EffectControl effectControl;
    private final Map<EffectSlot, EffectResource> effects = new EnumMap<>(EffectSlot.class);
    private final Map<EffectType, Boolean> enabled = new EnumMap<>(EffectType.class);
    private final List<EffectCommand> commands = new ArrayList<>();

    public void setFaceMagicListener(FaceMagicListener listener) { this.listener = listener; }

    public void updateEffectControl(EffectControl control) { effectControl = control; }

    public EffectControl getEffectControl() { return effectControl; }

    public void setEffectEnable(EffectType type, boolean enable) { enabled.put(type, enable); }

    public boolean isEffectEnabled(EffectType type) { return Boolean.TRUE.equals(enabled.get(type)); }

    public synchronized void sendEffectCommand(EffectCommand command) { commands.add(command); }

    public synchronized void sendBatchEffectCommand(BatchEffectCommand batch) { commands.addAll(batch.getCommandsList()); }

    public synchronized List<EffectCommand> getSentCommands() { return new ArrayList<>(commands); }

    public EffectResource getEffectAtSlot(EffectSlot slot) { return effects.get(slot); }

    public void setEffectAtSlot(EffectResource resource, EffectSlot slot) {
        effects.put(slot, resource);
        boolean found = resource != null && new File(resource.getIndexFile()).isFile();
        List<EffectResource> loaded = found ? Collections.singletonList(resource) : Collections.<EffectResource>emptyList();
        if (listener != null) {
            EffectDescription description = new EffectDescription(loaded);
            listener.onEffectDescriptionUpdated(description, slot, resource);
            listener.onEffectDescriptionUpdated(description, slot);
        }
    }
}
