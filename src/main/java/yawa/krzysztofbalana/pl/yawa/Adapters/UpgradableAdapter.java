/*
 * Binds a list of Upgradable items to RecyclerView rows that show a title, a description and a buy
 * button. The button shows the purchased string once the item is bought and its price otherwise.
 * Each bind attaches an UpgradableBuyClickListener, which passes the item's key to the
 * OnItemClickListener given to setOnItemClickListener, so that setter must be called before any
 * button is tapped.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import yawa.krzysztofbalana.pl.yawa.Data.Upgradable;
import yawa.krzysztofbalana.pl.yawa.R;

public class UpgradableAdapter extends RecyclerView.Adapter<UpgradableAdapter.ViewHolder> {

    private Context mContext;
    ArrayList<Upgradable> mUpgradables;
    OnItemClickListener mListener;

    public UpgradableAdapter(Context context, ArrayList<Upgradable> list) {
        mContext = context;
        mUpgradables = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent supplies the layout params, while false leaves attaching the row to the
        // RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.upgradable_layout, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.mTitle.setText(mUpgradables.get(i).getTitle());
        if (mUpgradables.get(i).isPurchased()) {
            holder.mBuyButton.setText(R.string.item_purchased);
        } else {
            holder.mBuyButton.setText(mUpgradables.get(i).getPrice());
        }
        holder.mDescription.setText(mUpgradables.get(i).getDescription());
        // Each bind replaces the listener, so a recycled holder reports the position it was last
        // bound to.
        holder.mBuyButton.setOnClickListener(new UpgradableBuyClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return mUpgradables.size();
    }

    /**
     * Receives the key of the tapped item, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(String key);
    }

    /**
     * Holds the row's views, which are looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        TextView mDescription;
        Button mBuyButton;
        private TextView mBuyForText;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.upgradable_title_textview);
            mBuyButton = (Button) itemView.findViewById(R.id.upgradable_buy_button);
            mDescription = (TextView) itemView.findViewById(R.id.upgradable_description_textview);
        }
    }
}
