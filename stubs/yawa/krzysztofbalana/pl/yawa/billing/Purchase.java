package yawa.krzysztofbalana.pl.yawa.billing;

// Part of the billing stand-in (the app-store billing service isn't here): one owned item.
public class Purchase {
    private final String mSku;

    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
