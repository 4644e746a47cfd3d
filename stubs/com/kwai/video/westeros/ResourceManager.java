// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros;

import com.kwai.video.westeros.models.YlabModelPathConfig;

/** Where the engine finds its models and deform settings. */
public class ResourceManager {
    private boolean modelIsBuiltIn = true;
    private String deformJsonPath;
    private boolean deformIsBuiltin;
    private YlabModelPathConfig ylabModelPathConfig;

    public void setModelIsBuiltIn(boolean builtIn) { modelIsBuiltIn = builtIn; }
    public boolean isModelBuiltIn() { return modelIsBuiltIn; }
    public void setDeformJsonPath(String path, boolean isBuiltin) { deformJsonPath = path; deformIsBuiltin = isBuiltin; }
    public String getDeformJsonPath() { return deformJsonPath; }
    public void setYlabModelPathConfig(YlabModelPathConfig config) { ylabModelPathConfig = config; }
    public YlabModelPathConfig getYlabModelPathConfig() { return ylabModelPathConfig; }
}
