/*
 * Looks up four views by id in the given source and stores each, cast to its field's type, on a
 * ForecastActivity target; unbind later clears those same fields.
 */
package yawa.krzysztofbalana.pl.yawa.Activities;

import android.view.View;

import butterknife.ButterKnife;

import yawa.krzysztofbalana.pl.yawa.R;

public class ForecastActivity$$ViewBinder<T extends ForecastActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what ButterKnife reports if this id is missing or the cast
    // fails, so every id here must exist in the source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer_layout, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.nvView, "field 'nvView'");
    target.nvView = finder.castView(view, R.id.nvView, "field 'nvView'");
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.container, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the four fields bind assigned, so the target keeps no view references.
    target.mToolbar = null;
    target.mDrawer = null;
    target.nvView = null;
    target.mViewPager = null;
  }
}
