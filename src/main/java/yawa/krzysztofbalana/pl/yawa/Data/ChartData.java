package yawa.krzysztofbalana.pl.yawa.Data;

/**
 * One bar of a HorizontalChart: the value, in percent of the bar's width, and a label for each end.
 */
public class ChartData {

    private float value;
    private String firstLabelValue;
    private String secondLabelValue;

    /**
     * Gives value's share of max in whole percent, e.g. max 12 and value 3 give 25.
     */
    public static float calculateCoarsePercentage(float max, float value) {
        return Math.round(value / max * 100);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getFirstLabelValue() {
        return firstLabelValue;
    }

    public void setFirstLabelValue(String firstLabelValue) {
        this.firstLabelValue = firstLabelValue;
    }

    public String getSecondLabelValue() {
        return secondLabelValue;
    }

    public void setSecondLabelValue(String secondLabelValue) {
        this.secondLabelValue = secondLabelValue;
    }
}
