/*
 * Custom view that draws one thin horizontal bar filled to a percentage, with optional text labels
 * above it at the left and right ends. Colors, label size and label visibility come from styled
 * XML attributes read once during construction. The bar value and label texts come from a
 * ChartData passed to setData, which triggers a redraw. Each draw repaints the background strip,
 * then the filled part, then the labels.
 */
package yawa.krzysztofbalana.pl.yawa.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import yawa.krzysztofbalana.pl.yawa.Data.ChartData;
import yawa.krzysztofbalana.pl.yawa.R;

public class HorizontalChart extends View {

    private static final String LABELS_EMPTY = "--";
    private static final float BAR_DEFAULT_VALUE = 0;
    private static final boolean LABELS_VISIBILITY_DEFAULT_STATE = false;
    private static final int BAR_DEFAULT_COLOR = Color.GRAY;
    private static final int BLACK = Color.BLACK;
    private static final int WHITE = Color.WHITE;
    private static final int BAR_BACKGROUND_DEFAULT_COLOR = Color.WHITE;
    private static final int GRAY = Color.GRAY;
    private static final int LABEL_DEFAULT_TEXT_COLOR = Color.BLACK;
    private static final int LABEL_DEFAULT_TEXT_SIZE = 30;
    /**
     * Held only between the constructor and init, which recycles it.
     */
    private TypedArray attrs;
    private ChartData data;
    private boolean showLabels;
    private Paint labelPaint;
    private Paint barValuePaint;
    private Paint barBackgroundPaint;
    private int barColor;
    private int barBackgroundColor;
    private int labelTextColor;
    /**
     * In pixels, from getDimension; the default of 30 is used as pixels too.
     */
    private float labelTextSize;
    private Canvas canvas;

    public HorizontalChart(Context context) {
        super(context);
        // A null attribute set yields a TypedArray with no values, so init falls back to every
        // default.
        this.attrs = context.obtainStyledAttributes(null, R.styleable.HorizontalChart);
        init(context);
    }

    public HorizontalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = context.obtainStyledAttributes(attrs, R.styleable.HorizontalChart);
        init(context);
    }

    public void setData(ChartData data) {
        this.data = data;
        invalidate();
    }

    /**
     * The getters hand out the live Paint objects, but each draw resets their color, and the label
     * paint's size and typeface as well, so caller changes to those settings do not last.
     */
    public Paint getBarBackgroundPaint() {
        return barBackgroundPaint;
    }

    public Paint getBarValuePaint() {
        return barValuePaint;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    /**
     * Requires attrs to be set first, as both constructors do; it recycles the array, so it is
     * meant to run once per obtained TypedArray.
     */
    public void init(Context context) {

        showLabels = attrs.getBoolean(R.styleable.HorizontalChart_showLabels,
                LABELS_VISIBILITY_DEFAULT_STATE);
        barColor = attrs.getColor(R.styleable.HorizontalChart_barColor, BAR_DEFAULT_COLOR);
        barBackgroundColor = attrs.getColor(R.styleable.HorizontalChart_barBackgroundColor,
                BAR_BACKGROUND_DEFAULT_COLOR);
        labelTextColor = attrs.getColor(R.styleable.HorizontalChart_labelTextColor,
                LABEL_DEFAULT_TEXT_COLOR);
        labelTextSize = attrs.getDimension(R.styleable.HorizontalChart_labelTextSize,
                LABEL_DEFAULT_TEXT_SIZE);
        attrs.recycle();

        barValuePaint = new Paint();
        barBackgroundPaint = new Paint();
        labelPaint = new Paint();

    }

    /**
     * Width always takes the offered size, whatever the mode. Height aims for 70 px: AT_MOST 200
     * gives 70, AT_MOST 50 gives 50, EXACTLY 120 gives 120 and UNSPECIFIED gives 70.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width;
        int height;
        int minh = 70;

        //Measure Width
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        //Measure Height
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                width = widthSize;
                break;
            default:
                width = 0;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(minh, heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = minh;
                break;
            default:
                height = 0;
                break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * The bar is drawn before the labels, so the labels are painted on top of it.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        drawBar(canvas);
        drawLabels(canvas);
    }

    /**
     * The value is a percentage of the view width: a width of 300 and a value of 25 give a filled
     * part 75 px wide between y 40 and 50. Without data the value is 0 and only the background
     * strip shows; values are not clamped to 0..100.
     */
    private void drawBar(Canvas canvas) {

        float barValue = BAR_DEFAULT_VALUE;

        if (!isDataValueNull()) {

            barValue = data.getValue();
        }

        barValuePaint.setColor(barColor);
        barBackgroundPaint.setColor(barBackgroundColor);
        canvas.drawRect(0, 40, getWidth(), 50, barBackgroundPaint);
        canvas.drawRect(0, 40, getWidth() * barValue / 100, 50, barValuePaint);
    }

    private void drawLabels(Canvas canvas) {

        if (showLabels) {
            String firstLabelValue = LABELS_EMPTY, secondLabelValue = LABELS_EMPTY;
            if (!isDataValueNull()) {
                firstLabelValue = data.getFirstLabelValue();
                secondLabelValue = data.getSecondLabelValue();
            }

            labelPaint.setTypeface(Typeface.DEFAULT);
            labelPaint.setTextSize(labelTextSize);
            labelPaint.setColor(labelTextColor);
            Rect labelBounds = new Rect();
            // Measuring the second label lets it end 5 px from the right edge: a width of 300 and
            // a 40 px wide label give x = 255. Both baselines sit at y 25.
            labelPaint.getTextBounds(secondLabelValue, 0, secondLabelValue.length(), labelBounds);

            canvas.drawText(firstLabelValue, 0, 25, labelPaint);
            canvas.drawText(secondLabelValue, getWidth() - labelBounds.width() - 5, 25, labelPaint);
        }
    }

    /**
     * Checks only whether a ChartData has been set, not any value inside it.
     */
    private boolean isDataValueNull() {

        return data == null;
    }
}
