package com.kwai.module.data.model;

/** Marks a class whose names must survive shrinking (reflection, Gson adapters). */
public interface NoProguard {
}
