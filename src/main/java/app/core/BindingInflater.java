/*
 * Delegates binding lookup to a shared mapper and casts the result to the caller's expected
 * binding type without a check.
 */
package app.core;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public class BindingInflater {

  public static BinderMapper binder = new DataBinderMapperImpl();

  public static <T extends ViewDataBinding> T inflate(BindingComponent context, View view, int id) {
    return (T) binder.getDataBinder(context, view, id);
  }
}
