/*
 * Abstract binding for the area code picker layout. It holds the close button, title and indexed
 * list views, plus view model and adapter variables whose setters the generated subclass
 * implements.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.login.AreaAdapter;
import com.kwai.inch.login.AreaCodeViewModel;
import com.kwai.inch.widget.fastindexbar.IndexFastScrollRecyclerView;

public abstract class FrgAreaCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final IndexFastScrollRecyclerView areaList;

  @NonNull
  public final TextView title;

  /**
   * Marked bindable so changes can be announced through notifyPropertyChanged; the subclass writes
   * these fields in its setters and reads them when it binds.
   */
  @Bindable
  protected AreaCodeViewModel mViewModel;

  @Bindable
  protected AreaAdapter mAdapter;

  protected FrgAreaCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose, IndexFastScrollRecyclerView areaList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.areaList = areaList;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable AreaCodeViewModel viewModel);

  public abstract void setAdapter(@Nullable AreaAdapter adapter);
}
