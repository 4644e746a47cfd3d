/*
 * Read-only view of a message holding lists of ksimg matting images and ksrectf DetRange
 * rectangles, each read by index, count or whole list, plus optional input info and version.
 */
package com.kwai.aiedit.pbs;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AIEditAlgoOutMattingInstanceOrBuilder extends MessageLiteOrBuilder {
    ksrectf getDetRange(int index);

    int getDetRangeCount();

    List<ksrectf> getDetRangeList();

    AIEditInputInfo getInputInfo();

    ksimg getMatting(int index);

    int getMattingCount();

    List<ksimg> getMattingList();

    AIEditPBSVersion getMattingOutVer();

    boolean hasInputInfo();

    boolean hasMattingOutVer();
}
