/*
 * Checked exception whose default message says chart data must be supplied through setData first;
 * the second constructor accepts any message.
 */
package yawa.krzysztofbalana.pl.yawa.Exceptions;

public class ChartDataImplementationException extends Exception {
    public ChartDataImplementationException() {
        super("ChartData is not implemented. Please implement ChartData class first and put it as a parameter " +
                "in horizontalChartImplementation.setData()");
    }

    public ChartDataImplementationException(String s) {
        super(s);
    }
}
