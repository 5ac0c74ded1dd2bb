/*
 * Passes a place-row tap to the adapter's OnItemClickListener, along with the row view and the
 * Place at the holder's adapter position. When no listener is registered, the tap is ignored.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.view.View;

class PlaceRowClickListener
  implements View.OnClickListener
{
  final PlaceAdapter.ViewHolder viewHolder;
  final PlaceAdapter adapter;
  final View itemView;

  PlaceRowClickListener(PlaceAdapter.ViewHolder viewHolder, PlaceAdapter adapter, View itemView)
  {
    this.viewHolder = viewHolder;
    this.adapter = adapter;
    this.itemView = itemView;
  }
  
  public void onClick(View view)
  {
    if (viewHolder.adapter.listener != null) {
      viewHolder.adapter.listener.onItemClick(itemView, viewHolder.adapter.mPlaces[viewHolder.getAdapterPosition()]);
    }
  }
}
