package yawa.krzysztofbalana.pl.yawa.Data;

/**
 * An in-app upgrade: its billing key, the texts shown for it and whether the user owns it.
 */
public class Upgradable {

    private String key;
    private String title;
    private String description;
    private String price;
    private boolean purchased;

    public Upgradable(String key, String title, String description, String price, boolean purchased) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.price = price;
        this.purchased = purchased;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
