/*
 * Shows the title of the company's current video from NetworkDataSingleton and plays the video
 * inline from its URL, with playback controls. The action-bar title comes from the loaded
 * settings. Back closes the activity.
 */
package com.renvetia.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.renvetia.R;
import com.renvetia.singletons.NetworkDataSingleton;
import com.valrira.appssonnetwork.models.Video;

/**
 * Plays the company's current video.
 */
public class VideoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar(NetworkDataSingleton.getInstance().getSettings().getMenuVideosTitle());
        Video video = NetworkDataSingleton.getInstance().getVideos();
        ((TextView) view.findViewById(R.id.video_title)).setText(video.getTitle());
        VideoView videoView = (VideoView) view.findViewById(R.id.video);
        // With no URL the title still shows, but the player gets no controls and no source.
        if (video.getVideoUrl() != null) {
            // MediaController adds play, pause and seek controls to the VideoView.
            videoView.setMediaController(new MediaController(getActivity()));
            videoView.setVideoURI(Uri.parse(video.getVideoUrl()));
            // Playback starts at once; the VideoView prepares the stream before it plays.
            videoView.start();
        }
    }

    @Override
    public void onBack() {
        getActivity().finish();
    }
}
