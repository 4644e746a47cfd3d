// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

import java.util.Collections;
import java.util.List;

/** What the engine loaded for a slot: the list of effects (empty when it loaded none). */
public final class EffectDescription {
    private final List<EffectResource> effects;

    public EffectDescription(List<EffectResource> effects) { this.effects = Collections.unmodifiableList(effects); }

    public List<EffectResource> getEffectsList() { return effects; }
}
