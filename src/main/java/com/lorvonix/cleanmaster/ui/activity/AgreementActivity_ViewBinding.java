/*
 * Butter Knife binding that finds the title bar in an AgreementActivity's layout and assigns it to
 * the activity's field, then clears that field again on unbind.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // target doubles as the bound flag: it is nulled just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
