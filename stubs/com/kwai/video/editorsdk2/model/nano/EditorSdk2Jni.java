// Stand-in for the editor SDK's protobuf-nano model (EditorSdk2Jni), an outside SDK: the messages
// and fields the project's code uses; the wire format is NanoMessage's.
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/**
 * Unlike generated nano messages, each message here has no clear() method and no
 * parseFrom(CodedInputByteBufferNano) overload; only parseFrom(byte[]) is given.
 */
public final class EditorSdk2Jni {
    private EditorSdk2Jni() {
    }

    public static final class CreateProjectNativeReturnValue extends NanoMessage {
        public int errorCode;
        public EditorSdk2.VideoEditorProject project;

        public static CreateProjectNativeReturnValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateProjectNativeReturnValue(), data);
        }
    }

    public static final class OpenTrackAssetNativeReturnValue extends NanoMessage {
        public int errorCode;
        public EditorSdk2.TrackAsset asset;

        public static OpenTrackAssetNativeReturnValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenTrackAssetNativeReturnValue(), data);
        }
    }

    public static final class OpenSubAssetNativeReturnValue extends NanoMessage {
        public int errorCode;
        public EditorSdk2.SubAsset asset;

        public static OpenSubAssetNativeReturnValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenSubAssetNativeReturnValue(), data);
        }
    }

    public static final class OpenFileNativeReturnValue extends NanoMessage {
        public int errorCode;
        public EditorSdk2.ProbedFile file;

        public static OpenFileNativeReturnValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenFileNativeReturnValue(), data);
        }
    }

    public static final class OpenAudioAssetNativeReturnValue extends NanoMessage {
        public int errorCode;
        public EditorSdk2.AudioAsset asset;

        public static OpenAudioAssetNativeReturnValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenAudioAssetNativeReturnValue(), data);
        }
    }

    public static final class OpenAnimatedSubAssetNativeReturnValue extends NanoMessage {
        public int errorCode;
        public EditorSdk2.AnimatedSubAsset asset;

        public static OpenAnimatedSubAssetNativeReturnValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenAnimatedSubAssetNativeReturnValue(), data);
        }
    }
}
