/*
 * Stand-in for Google Play services maps: a fragment whose view is a plain
 * placeholder text naming the map's markers instead of a rendered map.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;

/** A map fragment showing a placeholder text view. */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeholder.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        placeholder.setTextColor(Color.rgb(0x22, 0x22, 0x22));
        placeholder.setGravity(Gravity.CENTER);
        int padding = (int) (16 * inflater.getContext().getResources()
                .getDisplayMetrics().density);
        placeholder.setPadding(padding, padding, padding, padding);
        map.setPlaceholder(placeholder);
        return placeholder;
    }

    @Override
    public void onDestroyView() {
        map.setPlaceholder(null);
        super.onDestroyView();
    }

    /** Delivers this fragment's map to the callback on the main thread. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
