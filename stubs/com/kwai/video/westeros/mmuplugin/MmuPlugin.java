// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.mmuplugin;

/** The media-understanding plugin; it analyses nothing here. */
public class MmuPlugin extends com.kwai.video.westeros.WesterosPlugin {
}
