/*
 * Removes a spinner entry from the adapter's list when its delete control is tapped, shows a short
 * toast and refreshes the adapter.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.view.View;
import android.widget.Toast;

import yawa.krzysztofbalana.pl.yawa.R;

class SpinnerDeleteClickListener implements View.OnClickListener {
    final SpinnerClassAdapter adapter;
    final int position;

    SpinnerDeleteClickListener(SpinnerClassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Removal happens before notifyDataSetChanged, so the redraw sees the shorter list.
        adapter.mPlaces.remove(position);
        Toast.makeText(adapter.mContext, R.string.spinner_item_removed, Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }
}
