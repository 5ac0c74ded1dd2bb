/*
 * Gson fills the private fields by name from the JSON. The nested classes mirror its currently,
 * hourly and daily blocks, and the last two keep their entries in a list under "data". The setters
 * let callers overwrite values in place after parsing. HourlyWeatherFragment, for example,
 * replaces hourly temperatures with Fahrenheit, so whether a value is still metric depends on what
 * has touched the object since parsing.
 */
package yawa.krzysztofbalana.pl.yawa.Data;

import java.util.List;

/**
 * Gson model of the forecast service's JSON. Times are Unix seconds; values come in metric units
 * (°C, m/s, hPa); icons are the names that Utility.getIcon switches on.
 */
public class IOWeather {

    /**
     * Zone name of the forecast location. HourlyWeatherFragment passes it to HourlyAdapter
     * alongside the hourly data.
     */
    private String timezone;
    /**
     * Gson leaves a field null when its key is absent from the JSON, so each of these three blocks
     * can be null.
     */
    private Currently currently;
    private Hourly hourly;
    private Daily daily;

    public String getTimezone() {
        return timezone;
    }

    public Currently getCurrently() {
        return currently;
    }

    public void setCurrently(Currently currently) {
        this.currently = currently;
    }

    public Hourly getHourly() {
        return hourly;
    }

    public Daily getDaily() {
        return daily;
    }

    public void setDaily(Daily daily) {
        this.daily = daily;
    }

    public static class Currently {

        /**
         * Epoch seconds, so multiply by 1000 before building a Date or Calendar. For example,
         * 1,500,000,000 becomes 1,500,000,000,000 ms.
         */
        private long time;
        private String summary;
        private String icon;
        /**
         * Celsius as parsed, unless a caller has since replaced it through setTemperature.
         */
        private double temperature;
        private double apparentTemperature;
        /**
         * Has no setter, so it always keeps the parsed value.
         */
        private double precipIntensity;
        private double pressure;
        private double windSpeed;

        public long getTime() {
            return time;
        }

        public String getSummary() {
            return summary;
        }

        public String getIcon() {
            return icon;
        }

        public double getTemperature() {
            return temperature;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public double getApparentTemperature() {
            return apparentTemperature;
        }

        public void setApparentTemperature(double apparentTemperature) {
            this.apparentTemperature = apparentTemperature;
        }

        public double getPrecipIntensity() {
            return precipIntensity;
        }

        public double getPressure() {
            return pressure;
        }

        public void setPressure(double pressure) {
            this.pressure = pressure;
        }

        public double getWindSpeed() {
            return windSpeed;
        }

        public void setWindSpeed(double windSpeed) {
            this.windSpeed = windSpeed;
        }
    }

    public static class Hourly {

        /**
         * Null if the hourly block has no "data" key.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public static class Data {

            /**
             * Epoch seconds, like every time field in this model.
             */
            private long time;
            private String summary;
            private String icon;
            /**
             * Metric on parsing. When units are "english", HourlyWeatherFragment overwrites this
             * and apparentTemperature with Fahrenheit.
             */
            private double temperature;
            private double apparentTemperature;

            public long getTime() {
                return time;
            }

            public String getSummary() {
                return summary;
            }

            public double getTemperature() {
                return temperature;
            }

            public void setTemperature(double temperature) {
                this.temperature = temperature;
            }

            public double getApparentTemperature() {
                return apparentTemperature;
            }

            public void setApparentTemperature(double apparentTemperature) {
                this.apparentTemperature = apparentTemperature;
            }
        }
    }

    public static class Daily {

        /**
         * One entry per forecast day. ForecastRowClickListener reads the adapter's copy of these
         * by row position.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public static class Data {

            private long time;
            private String summary;
            private String icon;
            /**
             * Sunrise and sunset are epoch seconds, like time.
             */
            private long sunriseTime;
            private long sunsetTime;
            private double temperatureMax;
            private double temperatureMin;
            /**
             * ForecastRowClickListener sends this to the detail screen as "apparentTemp"; the
             * minimum counterpart is not sent.
             */
            private double apparentTemperatureMax;
            private double apparentTemperatureMin;
            private double precipIntensity;
            /**
             * Epoch seconds of the day's heaviest precipitation, sent to the detail screen as
             * "precipMaxTime".
             */
            private long precipIntensityMaxTime;
            private double precipProbability;
            /**
             * Stays null when the service sends no type for the day; the detail screen then
             * receives a null "precipType" extra.
             */
            private String precipType;
            private double humidity;
            private double windSpeed;
            private double windBearing;
            private double pressure;

            public long getTime() {
                return time;
            }

            public String getSummary() {
                return summary;
            }

            public String getIcon() {
                return icon;
            }

            public long getSunriseTime() {
                return sunriseTime;
            }

            public long getSunsetTime() {
                return sunsetTime;
            }

            public double getTemperatureMax() {
                return temperatureMax;
            }

            public void setTemperatureMax(double temperatureMax) {
                this.temperatureMax = temperatureMax;
            }

            public double getTemperatureMin() {
                return temperatureMin;
            }

            public void setTemperatureMin(double temperatureMin) {
                this.temperatureMin = temperatureMin;
            }

            public double getApparentTemperatureMax() {
                return apparentTemperatureMax;
            }

            public void setApparentTemperatureMax(double apparentTemperatureMax) {
                this.apparentTemperatureMax = apparentTemperatureMax;
            }

            public double getApparentTemperatureMin() {
                return apparentTemperatureMin;
            }

            public void setApparentTemperatureMin(double apparentTemperatureMin) {
                this.apparentTemperatureMin = apparentTemperatureMin;
            }

            public double getPrecipIntensity() {
                return precipIntensity;
            }

            public long getPrecipIntensityMaxTime() {
                return precipIntensityMaxTime;
            }

            public double getPrecipProbability() {
                return precipProbability;
            }

            public String getPrecipType() {
                return precipType;
            }

            public double getHumidity() {
                return humidity;
            }

            public double getWindSpeed() {
                return windSpeed;
            }

            /**
             * Together with the temperature setters, this lets daily values be converted to other
             * units in place.
             */
            public void setWindSpeed(double windSpeed) {
                this.windSpeed = windSpeed;
            }

            public double getWindBearing() {
                return windBearing;
            }

            public double getPressure() {
                return pressure;
            }
        }
    }
}
