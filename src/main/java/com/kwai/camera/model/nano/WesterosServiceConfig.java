/*
 * Integer constants grouped by name prefix, such as resolutions, aspect ratios, beauty types and
 * beautify versions; values repeat across groups, so a bare 0 means something only within its
 * group.
 */
package com.kwai.camera.model.nano;

public interface WesterosServiceConfig {
   int _Full = 3;
   int Free = 0;
   int CameraWesteros = 0;
   int EditWesteros = 1;
   int _1080P = 0;
   int _720P = 1;
   int _540P = 2;
   int _1x1 = 0;
   int _3x4 = 1;
   int _9x16 = 2;
   int BEAUTY_TYPE_NONE = 0;
   int BEAUTY_TYPE_BEAUTY = 1;
   int BEAUTY_TYPE_DEFORM = 2;
   int BEAUTY_TYPE_ALL = 3;
   int kBeautifyVersionDefault = 0;
   int kBeautifyVersion4 = 4;
   int kBeautifyVersion4_Downgrade = 5;
   int kBeautifyVersionG1 = 6;
   int kBeautifyVersionG1se = 7;
   int kBeautifyVersion3 = 3;
}
