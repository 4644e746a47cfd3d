/*
 * Read-only accessors shared by AIEditAlgoOutMatting and its Builder; each getX returns a non-null
 * value, while hasX tells whether that field was actually set.
 */
package com.kwai.aiedit.pbs;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AIEditAlgoOutMattingOrBuilder extends MessageLiteOrBuilder {
    AIEditContours getContours();

    AIEditInputInfo getInputInfo();

    ksimg getMatting();

    AIEditPBSVersion getMattingOutVer();

    ksrect getRange();

    boolean hasContours();

    boolean hasInputInfo();

    boolean hasMatting();

    boolean hasMattingOutVer();

    boolean hasRange();
}
