// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): the read side of
// its ProcessorStats model.
package com.kwai.camerasdk.models;

public interface ProcessorStatsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
