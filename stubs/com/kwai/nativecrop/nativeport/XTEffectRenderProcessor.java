// Stand-in for the XT engine's effect render processor (native in the engine): it owns the bridge
// manager that reports transform changes and passes the input and canvas sizes on to the transform
// handler made for it.
package com.kwai.nativecrop.nativeport;

import android.content.Context;

public class XTEffectRenderProcessor {
    private final XTBridgeManager bridgeManager = XTBridgeManager.create(0);
    private XTTransformHandler handler;
    private boolean released;

    public static XTEffectRenderProcessor create(Context context) {
        return new XTEffectRenderProcessor();
    }

    void attach(XTTransformHandler handler) {
        this.handler = handler;
    }

    public XTBridgeManager getBridgeManager() {
        return bridgeManager;
    }

    public void updateSize(int inputWidth, int inputHeight, int canvasWidth, int canvasHeight) {
        if (handler != null && !released) {
            handler.updateSize(inputWidth, inputHeight, canvasWidth, canvasHeight);
        }
    }

    public void release() {
        released = true;
    }
}
