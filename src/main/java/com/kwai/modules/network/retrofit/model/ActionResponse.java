/*
 * Empty serializable model class; it declares only a fixed serialVersionUID so Java serialization
 * keeps matching its instances.
 */
package com.kwai.modules.network.retrofit.model;

import java.io.Serializable;

public class ActionResponse implements Serializable {
  private static final long serialVersionUID = -3421113862435896477L;
}
