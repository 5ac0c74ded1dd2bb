package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.view.View;

import yawa.krzysztofbalana.pl.yawa.Data.Place;

public abstract interface PlaceAdapter$OnItemClickListener
{
  /**
   * Receives the clicked row view and the Place shown in it.
   */
  public abstract void onItemClick(View view, Place place);
}
