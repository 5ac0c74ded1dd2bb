/*
 * Adapts a list of Place objects for a spinner. getView draws the closed row with the place name
 * bold, centred and grey. getDropDownView calls BaseAdapter's default, which goes through getView,
 * and then restyles that same row through the mHolder field getView has just set. The two methods
 * share that field, so they must run in that order. Each entry also gets a delete control that
 * hands the entry's position to SpinnerDeleteClickListener.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import yawa.krzysztofbalana.pl.yawa.Data.Place;
import yawa.krzysztofbalana.pl.yawa.R;

public class SpinnerClassAdapter extends BaseAdapter {
    private static final String TAG = SpinnerClassAdapter.class.getSimpleName();

    Context mContext;
    /**
     * This is the caller's list itself, not a copy, so the caller sees removals made by
     * SpinnerDeleteClickListener.
     */
    ArrayList<Place> mPlaces;
    /**
     * Holds the holder of the row getView bound most recently; getDropDownView reads it right
     * after calling super, so it is the holder of the row being returned.
     */
    private SpinnerViewHolder mHolder;

    public SpinnerClassAdapter(Context context, ArrayList<Place> places) {
        mContext = context;
        mPlaces = places;
    }

    @Override
    public int getCount() {
        return mPlaces.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row already carries its SpinnerViewHolder as its tag, so the findViewById
        // lookups run only once per inflated row.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.spinner_layout, null);
            mHolder = new SpinnerViewHolder();
            mHolder.mPlaceName = (TextView) view.findViewById(R.id.place_name_textview);
            mHolder.mCountryName = (TextView) view.findViewById(R.id.country_name_textview);
            mHolder.mDelete = (ImageView) view.findViewById(R.id.delete_imageview);
            mHolder.mDeleteWrapper = (FrameLayout) view.findViewById(R.id.spinner_delete_wrapper);
            view.setTag(mHolder);
        } else {
            mHolder = (SpinnerViewHolder) view.getTag();
        }
        Place place = mPlaces.get(position);
        // The comma separator is added only when a country follows. Without a country, only the
        // name is set and a recycled row's country is cleared.
        if (place.getPlaceCountry() != null) {
            mHolder.mPlaceName.setText(place.getPlaceName() + ", ");
            mHolder.mCountryName.setText(place.getPlaceCountry());
        } else {
            mHolder.mPlaceName.setText(place.getPlaceName());
            mHolder.mCountryName.setText(null);
        }
        mHolder.mPlaceName.setTextColor(ContextCompat.getColor(mContext, R.color.colorSpinnerTextGrey));
        mHolder.mCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.colorSpinnerTextGrey));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mHolder.mPlaceName.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mHolder.mPlaceName.setLayoutParams(params);
        mHolder.mPlaceName.setTypeface(null, Typeface.BOLD);
        return view;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Padding is in pixels: 10 on the left, 15 on top and bottom, none on the right.
        view.setPadding(10, 15, 0, 15);
        mHolder.mPlaceName.setTextColor(Color.DKGRAY);
        mHolder.mPlaceName.setTypeface(null, Typeface.NORMAL);
        mHolder.mCountryName.setTextColor(Color.DKGRAY);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mHolder.mPlaceName.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mHolder.mPlaceName.setLayoutParams(params);
        // The click handler is attached to the wrapper below, not to the icon.
        mHolder.mDelete.setClickable(false);
        // The first entry gets no delete control; INVISIBLE rather than GONE keeps its space, so
        // the text lines up with the other entries.
        if (position == 0) {
            mHolder.mDelete.setVisibility(View.INVISIBLE);
            mHolder.mDeleteWrapper.setVisibility(View.INVISIBLE);
        } else {
            mHolder.mDelete.setVisibility(View.VISIBLE);
            mHolder.mDeleteWrapper.setVisibility(View.VISIBLE);
        }
        // A fresh listener is made on every bind, fixed to the position this entry had when it was
        // drawn.
        mHolder.mDeleteWrapper.setOnClickListener(new SpinnerDeleteClickListener(this, position));
        return view;
    }


}
