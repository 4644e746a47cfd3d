package com.kwai.module.data.model;

/** Marks the app's data models (kept as they are by shrinkers, parcelled or serialised by each). */
public interface IModel {
}
