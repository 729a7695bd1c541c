/*
 * Abstract frame layout whose subclasses must supply the Checkable methods; it offers only the
 * context constructor.
 */
package com.telrilor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabView extends FrameLayout implements Checkable {
  public CheckableTabView(Context context) {
    super(context);
  }
}
