package com.talraria.testjar.model;

/**
 * Reply to deleting footprints or favourites.
 */
public class DeleteBean extends Reply<Object> {
}
