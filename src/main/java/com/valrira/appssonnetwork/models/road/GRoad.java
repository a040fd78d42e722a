package com.valrira.appssonnetwork.models.road;

import java.util.List;

/**
 * Directions answer: a status such as "OK" or "INVALID_REQUEST" and the routes found.
 */
public class GRoad {

    private String status;
    private List<Route> routes;

    public GRoad() {
    }

    public String getStatus() {
        return status;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public static class Route {

        private String summary;
        private List<Leg> legs;

        public Route() {
        }

        public String getSummary() {
            return summary;
        }

        public List<Leg> getLegs() {
            return legs;
        }
    }

    public static class Leg {

        private Location startLocation;
        private Location endLocation;
        private Distance distance;

        public Leg() {
        }

        public Location getStartLocation() {
            return startLocation;
        }

        public Location getEndLocation() {
            return endLocation;
        }

        public Distance getDistance() {
            return distance;
        }
    }

    public static class Location {

        private double lat;
        private double lng;

        public Location() {
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static class Distance {

        private int value;
        private String text;

        public Distance() {
        }

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }
}
