/*
 * Converts weather quantities between metric and imperial units with fixed ratios; the methods
 * take boxed numbers, so a null argument throws NullPointerException when unboxed.
 */
package yawa.krzysztofbalana.pl.yawa.Utilities;

public class UnitConverter {

    public static int MILIBAR_TO_HECTOPASCAL_RATIO = 1;
    public static double INCHES_RATIO_MM = 25.4;
    public static double INCHES_RATIO_CM = 2.54;
    public static double MILES_RATIO_KM = 1.609344;

    public static Double toFahrenheit(Double celsius) {

        // 20 degrees Celsius gives 20 * 1.8 + 32 = 68.0, and toCelcius turns 68.0 back into 20.0.
        Double fahrenheit = (celsius * 1.8) + 32;
        return fahrenheit;
    }

    public static Double toCelcius(Double fahrenheit) {

        Double celsius = (fahrenheit - 32) / 1.8;
        return celsius;
    }

    public static Double toMilimeters(Double inches) {

        Double millis = inches * INCHES_RATIO_MM;
        return millis;
    }

    public static Double toCentimeters(Double inches) {

        Double centis = inches * INCHES_RATIO_CM;
        return centis;
    }

    public static Double toMiles(Double kilometers) {

        // Divides by the kilometer length of a mile, so 16.09344 km gives 10.0.
        Double miles = kilometers / MILES_RATIO_KM;
        return miles;
    }

    public static Double toKilometers(Double miles) {

        Double kilometers = miles * MILES_RATIO_KM;
        return kilometers;
    }

    public static Double toHectopascals(Double milibars) {

        // A millibar is a hectopascal, so 1000 gives 1000.0.
        Double hectopascals = milibars / MILIBAR_TO_HECTOPASCAL_RATIO;
        return hectopascals;
    }

    public static Double toMilibars(Double hectopascals){

        Double milibars = hectopascals * MILIBAR_TO_HECTOPASCAL_RATIO;
        return milibars;
    }

    /**
     * The two toInch overloads are instance methods, and Java picks the unit by argument type: a
     * Float is read as millimeters and a Double as centimeters, so 25.4f gives 1.0 and 2.54 also
     * gives 1.0.
     */
    public Double toInch(Float millimeters) {

        return millimeters / INCHES_RATIO_MM;

    }

    public Double toInch(Double centimeters) {

        return centimeters / INCHES_RATIO_CM;

    }

}
