package com.kwai.component.account.data;

import java.io.Serializable;

/** One upload token of a batch (BatchUploadTokens); its fields come from the passport's JSON. */
public class UploadToken implements Serializable {
}
