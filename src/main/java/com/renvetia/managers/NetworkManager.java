/*
 * Fetches the company's profile, settings, theme, posts, photos, socials, special and video from
 * the REST API in a background AsyncTask. Each is saved as Gson JSON through StorageManager, the
 * copy is marked complete, and then NetworkDataSingleton and Singleton's news list are filled. If
 * any step throws, restore rebuilds the same data from the stored JSON, but only when a complete
 * copy was saved before. The caller's callback then runs on the main thread.
 */
package com.renvetia.managers;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvetia.db.DbAdapter;
import com.renvetia.dto.NewsDTO;
import com.renvetia.services.UpdateNewsService;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.ConstantsOfCompany;
import com.renvetia.utils.Singleton;
import com.renvetia.utils.preferences.StorageManager;
import com.valrira.appssonnetwork.RestApiManager;
import com.valrira.appssonnetwork.models.CompanyProfile;
import com.valrira.appssonnetwork.models.Photo;
import com.valrira.appssonnetwork.models.Post;
import com.valrira.appssonnetwork.models.Settings;
import com.valrira.appssonnetwork.models.Social;
import com.valrira.appssonnetwork.models.Special;
import com.valrira.appssonnetwork.models.Theme;
import com.valrira.appssonnetwork.models.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the company's content from the REST API into NetworkDataSingleton and keeps a copy of
 * each answer, so a later start without the network still has content.
 */
public class NetworkManager {

    /**
     * Exactly one of the two methods runs per getNetworkData call, on the main thread.
     */
    public interface OnCompleteCallback {
        void onComplete();

        void onError();
    }

    /**
     * Loads off the main thread and calls back on it: onComplete when the content came from the
     * network or from a complete stored copy, onError when neither was there.
     */
    public static void getNetworkData(final Context context, final OnCompleteCallback callback) {
        // The application context lives as long as the process, so the task does not hold the
        // caller's activity.
        final Context appContext = context.getApplicationContext();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    load(appContext);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // E.g. a first start with no network: nothing was stored, restore returns
                    // false, and onError runs.
                    return restore(appContext);
                }
            }

            @Override
            protected void onPostExecute(Boolean loaded) {
                if (loaded) {
                    callback.onComplete();
                } else {
                    callback.onError();
                }
            }
        }.execute();
    }

    /**
     * All eight fetches run before anything is stored, so a failed fetch leaves the earlier copy
     * in place for restore.
     */
    private static void load(Context context) {
        RestApiManager api = new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS);
        CompanyProfile profile = api.getCompanyProfileSync();
        Settings settings = api.getSettingsSync();
        Theme theme = api.getThemeSync();
        List<Post> posts = api.getPostsSync();
        List<Photo> photos = api.getPhotosSync();
        List<Social> socials = api.getSocialsSync();
        Special special = api.getSpecialsSync();
        Video video = api.getVideoSync();

        Gson gson = new Gson();
        StorageManager storage = new StorageManager();
        storage.setCompanyProfile(context, gson.toJson(profile));
        storage.setSettings(context, gson.toJson(settings));
        storage.setTheme(context, gson.toJson(theme));
        storage.setPosts(context, gson.toJson(posts));
        storage.setPhotos(context, gson.toJson(photos));
        storage.setSocial(context, gson.toJson(socials));
        storage.setSpecial(context, gson.toJson(special));
        storage.setVideo(context, gson.toJson(video));
        // Set only after all eight writes; restore checks this flag before reading any of them.
        storage.setIsCompleteLoadingData(context, true);
        // keepIfNewer sorts the list newest first in place. The posts JSON above keeps the
        // server's order, while fill gets the sorted list. It also stores the newest post time, so
        // UpdateNewsService reports no change for these same posts.
        UpdateNewsService.keepIfNewer(context, posts);

        // The menu type goes to the database, where Singleton reads its settings when first made.
        DbAdapter adapter = new DbAdapter(context);
        adapter.saveMenuMode(settings.getMenuType());
        adapter.close();

        // Runs last, so the singletons change only after every fetch and write has succeeded.
        fill(context, profile, settings, theme, posts, photos, socials, special, video);
    }

    /**
     * Fills the singleton from the stored copy, when a complete one is there.
     */
    private static boolean restore(Context context) {
        StorageManager storage = new StorageManager();
        if (!storage.isCompleteLoadingData(context)) {
            return false;
        }
        Gson gson = new Gson();
        // TypeToken keeps the element type of each list, which List.class alone would lose, so
        // Gson builds Post, Photo and Social objects.
        fill(context,
                gson.fromJson(storage.getCompanyProfile(context), CompanyProfile.class),
                gson.fromJson(storage.getSettings(context), Settings.class),
                gson.fromJson(storage.getTheme(context), Theme.class),
                gson.<List<Post>>fromJson(storage.getPosts(context), new TypeToken<List<Post>>() {}.getType()),
                gson.<List<Photo>>fromJson(storage.getPhotos(context), new TypeToken<List<Photo>>() {}.getType()),
                gson.<List<Social>>fromJson(storage.getSocial(context), new TypeToken<List<Social>>() {}.getType()),
                gson.fromJson(storage.getSpecial(context), Special.class),
                gson.fromJson(storage.getVideo(context), Video.class));
        return true;
    }

    /**
     * Shared by load and restore, so both sources fill the same eight fields and news list.
     */
    private static void fill(Context context, CompanyProfile profile, Settings settings, Theme theme,
                             List<Post> posts, List<Photo> photos, List<Social> socials,
                             Special special, Video video) {
        NetworkDataSingleton data = NetworkDataSingleton.getInstance();
        data.setProfile(profile);
        data.setSettings(settings);
        data.setTheme(theme);
        data.setPosts(posts);
        data.setPhotos(photos);
        data.setSocials(socials);
        data.setSpecials(special);
        data.setVideos(video);

        // One NewsDTO per post, holding only its text, in the list's order; null posts give an
        // empty list.
        List<NewsDTO> news = new ArrayList<NewsDTO>();
        if (posts != null) {
            for (Post post : posts) {
                news.add(new NewsDTO(post.getText()));
            }
        }
        // Replaces Singleton's news list; the first get_instance call here also creates Singleton
        // with the database settings.
        Singleton.get_instance(context).setmNews(news);
    }
}
