/*
 * Shows current-weather readings as label/value rows in a RecyclerView, one row per entry of the
 * list of doubles given to setData. onCreateViewHolder inflates a row and ViewHolder finds its two
 * TextViews. onBindViewHolder then picks a label and a unit string by row position and formats the
 * number. Row 0 is shown as a rounded percentage and row 3 as a compass point from
 * convertDegreesToDirection; every other row prints the raw double followed by its unit. setData
 * must run before the list is attached, because both getItemCount and binding read the stored
 * fields.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class CurrentAdapter extends RecyclerView.Adapter<CurrentAdapter.ViewHolder> {

    private ArrayList<Double> mCurrentDetails;
    private Context mContext;

    public CurrentAdapter() {
    }

    /**
     * Keeps the context for string lookups along with the list; each list index maps to a fixed
     * row in onBindViewHolder.
     */
    public void setData(Context context, ArrayList<Double> cd){
        mContext = context;
        mCurrentDetails = cd;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(2130968622, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Positions past 6 match no case and keep these defaults, so row 7 would show "N/A" as its
        // label and its number followed by " N/A".
        String label = "N/A";
        String value = "N/A";

        switch (position){
            case 0:
                label = mContext.getString(2131230782);
                value = mContext.getResources().getString(2131230849);
                // Scales a fraction to a percentage and rounds it, so 0.57 shows as "57"
                // followed by the unit.
                holder.mValue.setText(String.valueOf((int) Math.round(mCurrentDetails.get(position) * 100)) + " " + value);
                break;
            case 1:
                label = mContext.getString(2131230792);
                value = mContext.getResources().getString(2131230849);
                break;
            case 2:
                label = mContext.getString(2131230839);
                value = mContext.getResources().getString(2131230794);
                break;
            case 3:
                label = mContext.getString(2131230838);
                // Row 3 holds a bearing in degrees, so its text is set here to the direction
                // alone, with no unit.
                value = convertDegreesToDirection(mCurrentDetails.get(position));
                holder.mValue.setText(value);
                break;
            case 4:
                label = mContext.getString(2131230837);
                value = mContext.getString(2131230865);
                break;
            case 5:
                label = mContext.getString(2131230825);
                value = mContext.getString(2131230791);
                break;
            case 6:
                label = mContext.getString(2131230801);
                value = mContext.getString(2131230855);
                break;
        }

        // Bind the data to respective TextView
        holder.mLabel.setText(label);

        // Rows 0 and 3 have already set their own text above. The rest show the raw number and the
        // unit, so 1013.2 becomes "1013.2 " plus the unit string.
        if(position != 3 && position != 0) {
            holder.mValue.setText(String.valueOf(mCurrentDetails.get(position)) + " " + value);
        }


    }

    // Maps a bearing onto eight 45-degree sectors; the trailing "N" catches values rounding up to 360
    private String convertDegreesToDirection(Double value) {
        String[] directions = new String[] { "N", "NE", "E", "SE", "S", "SW", "W", "NW", "N" };
        // Worked example: 100 gives 100/45 ≈ 2.22, which rounds to 2, "E"; 350 gives 7.78, which
        // rounds to 8, the second "N".
        return directions[ (int)Math.round((  ((double)value % 360) / 45)) ];
    }

    @Override
    public int getItemCount() {
        // Throws if setData has not supplied a list yet.
        return mCurrentDetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        TextView mValue;

        public ViewHolder(View view) {
            super(view);
            this.mLabel = ((TextView)view.findViewById(2131689667));
            this.mValue = ((TextView)view.findViewById(2131689666));
        }
    }
}
