// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.v2.ycnn;

/** The face-model runner plugin; it runs no model here. */
public class YcnnPlugin extends com.kwai.video.westeros.WesterosPlugin {
}
