/*
 * Lists place search results as rows of name, country, administrative area and population. setData
 * installs the array and removeData drops it. Each ViewHolder attaches a PlaceRowClickListener,
 * which calls back with the tapped Place through the OnItemClickListener registered here.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import yawa.krzysztofbalana.pl.yawa.Data.Place;
import yawa.krzysztofbalana.pl.yawa.R;

public class PlaceAdapter
  extends RecyclerView.Adapter<PlaceAdapter.ViewHolder>
{
  OnItemClickListener listener;
  Place[] mPlaces;
  
  public PlaceAdapter() {}
  
  public void setOnItemClickListener(OnItemClickListener listener)
  {
    this.listener = listener;
  }
  
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.place_row, parent, false);
    return new ViewHolder(this, view);
  }
  
  /**
   * Builds text such as "Name", ", Country", ", Region" and "(1200)" across the four views so they
   * read as one line.
   */
  public void onBindViewHolder(ViewHolder holder, int position)
  {
    holder.mName.setText(mPlaces[position].getPlaceName());
    holder.mCountry.setText(", " + mPlaces[position].getPlaceCountry());
    holder.mAdmin.setText(", " + mPlaces[position].getAdministration());
    holder.mPopulation.setText("(" + mPlaces[position].getPopulation() + ")");
  }
  
  /**
   * Throws when no array is set, so after removeData the list must not be laid out again until
   * setData runs.
   */
  public int getItemCount()
  {
    return this.mPlaces.length;
  }
  
  public void setData(Place[] places)
  {
    this.mPlaces = places;
  }
  
  public void removeData()
  {
    this.mPlaces = null;
  }
  
  public static class ViewHolder
    extends RecyclerView.ViewHolder
  {
    TextView mAdmin;
    TextView mCountry;
    TextView mName;
    TextView mPopulation;
    final PlaceAdapter adapter;

    public ViewHolder(PlaceAdapter adapter, View view)
    {
      super(view);
      this.adapter = adapter;
      this.mName = ((TextView)view.findViewById(R.id.place_name));
      this.mCountry = ((TextView)view.findViewById(R.id.place_country));
      this.mAdmin = ((TextView)view.findViewById(R.id.place_admin));
      this.mPopulation = ((TextView)view.findViewById(R.id.place_population));
      view.setOnClickListener(new PlaceRowClickListener(this, adapter, view));
    }
  }
  
  /**
   * Receives the clicked row's view and the Place at that row's position.
   */
  public interface OnItemClickListener
  {
    void onItemClick(View view, Place place);
  }
}
