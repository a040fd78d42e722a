/*
 * Shows a grid of photos taken from NetworkDataSingleton and opens PhotoFullScreenActivity with
 * the position of the tapped photo. The photos are copied into mPhotos on resume only while that
 * list is empty, so later resumes reuse the first copy while still setting a new GridPhotoAdapter.
 */
package com.renvetia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renvetia.R;
import com.renvetia.activities.ActionBarHolder;
import com.renvetia.activities.PhotoFullScreenActivity;
import com.renvetia.adapters.photo.GridPhotoAdapter;
import com.renvetia.singletons.NetworkDataSingleton;
import com.valrira.appssonnetwork.models.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotosFragment extends BaseFragment {
    /**
     * Intent extra key under which the tapped grid position is passed.
     */
    public static final String NUMBER_PHOTO = "NUMBER_PHOTO";

    private GridView mGridImages;
    private View mMainView;
    private List<Photo> mPhotos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_photos, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
        initListeners();
        init();
    }

    private void initViews(View view) {
        mGridImages = (GridView) view.findViewById(R.id.grid_images);
    }

    private void init() {
        // Only the action bar is set up here; the photos are loaded in onResume.
        initActionBar();
    }

    private void setData() {
        getData();

        mGridImages.setAdapter(new GridPhotoAdapter(getActivity(), mPhotos));
    }

    private void getData() {
        // Fills the list only when it is null or empty; a list that already has photos is left as
        // it is.
        if(mPhotos == null || (mPhotos != null && mPhotos.isEmpty())) {
            if(mPhotos == null) {
                mPhotos = new ArrayList<>();
            }
            mPhotos.addAll(NetworkDataSingleton.getInstance().getPhotos());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is set on every resume, so the grid is rebuilt each time the fragment comes
        // back.
        setData();
    }

    private void initListeners() {
        mGridImages.setOnItemClickListener(new ImageClickListener());
    }

    private void initActionBar() {
        try {
            String title = NetworkDataSingleton.getInstance().getSettings().getMenuPhotosTitle();
            ((ActionBarHolder) getActivity()).initActionBar(title);
            ((ActionBarHolder) getActivity()).showNotifIcon(false);
        } catch (ClassCastException exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onBack() {
        getActivity().finish();
    }

    private class ImageClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = PhotoFullScreenActivity.getIntent(getActivity());
            // The position is the index in mPhotos, which keeps the singleton's order from when it
            // was copied.
            intent.putExtra(NUMBER_PHOTO, position);
            getActivity().startActivity(intent);
        }
    }
}
