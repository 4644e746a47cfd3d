// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): a protobuf-lite model
// of its engine, written like the SDK's generated models, with the fields the code reads.
package com.kwai.camerasdk.models;

public interface CaptureImageProcessStatsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

}
