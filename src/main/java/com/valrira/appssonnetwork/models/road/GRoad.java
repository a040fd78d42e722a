package com.valrira.appssonnetwork.models.road;

import java.util.List;

/**
 * Directions answer: a status such as "OK" or "INVALID_REQUEST" and the routes found, each a list
 * of legs from a start to an end location.
 */
public class GRoad {

    private String status;
    private List<Route> routes;

    public String getStatus() {
        return status;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public static class Route {

        private List<Leg> legs;

        public List<Leg> getLegs() {
            return legs;
        }
    }

    public static class Leg {

        private Location startLocation;
        private Location endLocation;

        public Location getStartLocation() {
            return startLocation;
        }

        public Location getEndLocation() {
            return endLocation;
        }
    }

    public static class Location {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
