// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): the read side of
// its DaenerysCaptureConfig model, the getters the message and its builder share.
package com.kwai.camerasdk.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

public interface DaenerysCaptureConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

}
