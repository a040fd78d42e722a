package com.renvetia.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.renvetia.comparators.PostedAtComparator;
import com.renvetia.dto.SettingsDTO;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.ConstantsOfCompany;
import com.renvetia.utils.preferences.StorageManager;
import com.valrira.appssonnetwork.RestApiManager;
import com.valrira.appssonnetwork.models.Post;

import java.util.Collections;
import java.util.List;

/**
 * Fetches the first page of posts. When its newest post is newer than the last update kept for
 * that source type, the posts replace the singleton's. Either way it broadcasts "UPDATE_NEWS",
 * with extra "UPDATE" telling whether the feed changed.
 */
public class UpdateNewsService extends IntentService {

    public UpdateNewsService() {
        super("UpdateNewsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean updated = false;
        try {
            List<Post> posts = new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS).getPostsSync();
            if (keepIfNewer(this, posts)) {
                NetworkDataSingleton.getInstance().setPosts(posts);
                updated = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent("UPDATE_NEWS").putExtra("UPDATE", updated));
    }

    /**
     * Sorts the posts newest first. When the newest is newer than the last update kept for its
     * source type, keeps its time and answers true.
     */
    public static boolean keepIfNewer(Context context, List<Post> posts) {
        if (posts == null || posts.isEmpty()) {
            return false;
        }
        Collections.sort(posts, new PostedAtComparator());
        String newest = posts.get(0).getPostedAt();
        SettingsDTO.NewsMode mode = getNewsMode(posts.get(0).getSourceType());
        StorageManager storage = new StorageManager();
        if (newest != null && newest.compareTo(storage.getNewsLastUpdate(context, mode)) > 0) {
            storage.setNewsLastUpdate(context, newest, mode);
            return true;
        }
        return false;
    }

    private static SettingsDTO.NewsMode getNewsMode(String sourceType) {
        if ("facebook".equalsIgnoreCase(sourceType)) {
            return SettingsDTO.NewsMode.FACEBOOK;
        } else if ("twitter".equalsIgnoreCase(sourceType)) {
            return SettingsDTO.NewsMode.TWITTER;
        } else if ("rss".equalsIgnoreCase(sourceType)) {
            return SettingsDTO.NewsMode.FEED;
        }
        return SettingsDTO.NewsMode.MANUAL;
    }
}
