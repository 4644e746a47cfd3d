// Stand-in for the FaceMagic AE2 native engine's project parser (a native library no registry
// serves): reads the project's JSON export for its frame range and image assets.
package com.kwai.FaceMagic.AE2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AE2Parser {
    /** Parses dir's config (a path, else a name inside dir); null if it cannot be read. */
    public static AE2Project parseProjectFromDir(String dir, String configJson) {
        File config = new File(configJson);
        if (!config.isAbsolute()) config = new File(dir, configJson);
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
            List<String> images = new ArrayList<>();
            JSONArray assets = json.optJSONArray("assets");
            for (int i = 0; assets != null && i < assets.length(); i++) {
                JSONObject asset = assets.getJSONObject(i);
                if (asset.has("p")) images.add(new File(new File(dir, asset.optString("u", "")), asset.getString("p")).getPath());
            }
            float frames = (float) (json.optDouble("op", 1) - json.optDouble("ip", 0));
            return new AE2Project(Math.max(1f, frames), images);
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
