/*
 * Stand-in for the long-link IM SDK's packet (com.kwai.chat.kwailink.data), which no registry
 * serves: one command with its payload, sequence number and result.
 */
package com.kwai.chat.kwailink.data;

public class PacketData {
    private String command;
    private byte[] data;
    private long seqNo;
    private int errorCode;
    private String errorMsg;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
