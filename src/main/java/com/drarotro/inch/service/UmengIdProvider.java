package com.drarotro.inch.service;

/** Supplies the analytics (Umeng) id sent with each request as "umid". */
public interface UmengIdProvider {
    String getUmengId();
}
