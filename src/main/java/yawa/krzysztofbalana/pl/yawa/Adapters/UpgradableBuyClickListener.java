/*
 * Forwards a buy-button tap to the adapter's OnItemClickListener, passing the key of the item at
 * the position fixed when this listener was created.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.view.View;

class UpgradableBuyClickListener implements View.OnClickListener {
    final UpgradableAdapter adapter;
    final int position;

    UpgradableBuyClickListener(UpgradableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mListener.onItemClick(adapter.mUpgradables.get(position).getKey());
    }
}
