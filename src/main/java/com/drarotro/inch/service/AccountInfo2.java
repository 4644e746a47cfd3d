package com.drarotro.inch.service;

/** The signed-in account as the network layer sends it (cookies userId, passToken, token). */
public interface AccountInfo2 {
    String getUserId();

    String getPassToken();

    String getToken();
}
