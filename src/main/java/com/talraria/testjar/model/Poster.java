/*
 * Poster holds no fields; its nested PosterList carries one poster image URL.
 */
package com.talraria.testjar.model;

/**
 * A share poster.
 */
public class Poster {

    public static class PosterList {
        public String posterurl;

        public String getPosterurl() {
            return posterurl;
        }
    }
}
