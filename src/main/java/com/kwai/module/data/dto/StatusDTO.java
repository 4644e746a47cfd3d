package com.kwai.module.data.dto;

/** A server answer's status: 0 is success (see ErrorResponseCode), with a message otherwise. */
public class StatusDTO extends BaseDTO {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
