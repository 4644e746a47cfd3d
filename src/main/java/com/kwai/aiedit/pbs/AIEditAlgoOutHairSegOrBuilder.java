/*
 * Read access shared by the message and its Builder: a presence check and a getter per field.
 */
package com.kwai.aiedit.pbs;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AIEditAlgoOutHairSegOrBuilder extends MessageLiteOrBuilder {

    boolean hasVersion();

    AIEditPBSVersion getVersion();

    boolean hasInputInfo();

    AIEditInputInfo getInputInfo();

    boolean hasRange();

    ksrectf getRange();
}
