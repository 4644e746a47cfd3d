/*
 * Gson factory that wraps the usual adapter for one exact class with hooks that let a subclass
 * edit the JSON tree. On read, the whole value is parsed into a JsonElement, passed to beforeRead,
 * then bound by the delegate. On write, the delegate builds the tree, beforeWrite edits it, and
 * the tree is streamed out.
 */
package com.kwai.component.account.data.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class CustomizedTypeAdapterFactory<C> implements TypeAdapterFactory {
  private final Class<C> targetClass;

  public CustomizedTypeAdapterFactory(Class<C> targetClass) {
    this.targetClass = targetClass;
  }

  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Compares the raw class exactly, so subclasses of the target are not handled; returning null
    // tells Gson to try other factories.
    return type.getRawType() == targetClass
            ? (TypeAdapter<T>) createAdapter(gson, (TypeToken<C>) type)
            : null;
  }

  // Will be called before a JavaBeans POJO object is written to Json
  protected void beforeWrite(C source, JsonElement toBeWritten) {}

  // Will be called before a Json string is bound to a JavaBeans POJO object
  protected void beforeRead(JsonElement toBeRead) {}

  private TypeAdapter<C> createAdapter(final Gson gson, TypeToken<C> type) {
    // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would otherwise
    // pick, and the wrapper cannot recurse into itself.
    final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
    final TypeAdapter<JsonElement> jsonElementAdapter = gson.getAdapter(JsonElement.class);

    return new TypeAdapter<C>() {
      @Override public void write(JsonWriter out, C value) throws IOException {
        JsonElement toBeWritten = delegate.toJsonTree(value);
        beforeWrite(value, toBeWritten);
        jsonElementAdapter.write(out, toBeWritten);
      }

      @Override public C read(JsonReader in) throws IOException {
        JsonElement toBeRead = jsonElementAdapter.read(in);
        beforeRead(toBeRead);
        return delegate.fromJsonTree(toBeRead);
      }
    };
  }
}
