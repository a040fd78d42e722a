package com.renvetia.comparators;

import com.valrira.appssonnetwork.models.Photo;

import java.util.Comparator;

/**
 * Photos in their display position order; a photo without a position goes last.
 */
public class PhotoComparator implements Comparator<Photo> {

    @Override
    public int compare(Photo lhs, Photo rhs) {
        int left = lhs.getDisplayPosition() == null ? Integer.MAX_VALUE : lhs.getDisplayPosition();
        int right = rhs.getDisplayPosition() == null ? Integer.MAX_VALUE : rhs.getDisplayPosition();
        return left < right ? -1 : (left == right ? 0 : 1);
    }
}
