package yawa.krzysztofbalana.pl.yawa.billing;

import java.util.ArrayList;
import java.util.List;

// Part of the billing stand-in (the app-store billing service isn't here): the items the user owns.
public class Inventory {
    private final List<Purchase> mPurchases = new ArrayList<>();

    Inventory(List<String> ownedSkus) {
        for (String sku : ownedSkus) {
            mPurchases.add(new Purchase(sku));
        }
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(mPurchases);
    }
}
