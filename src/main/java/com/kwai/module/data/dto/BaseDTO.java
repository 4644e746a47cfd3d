package com.kwai.module.data.dto;

import com.kwai.module.data.model.IModel;

import java.io.Serializable;

/** Base of the objects the app's server sends. */
public class BaseDTO implements IModel, Serializable {
}
