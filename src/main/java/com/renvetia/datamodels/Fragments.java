/*
 * Lists the app's screens, pairing each fragment class with the string resource used as its title.
 * Callers get the class to build and either the raw resource id or the title text resolved through
 * a Context.
 */
package com.renvetia.datamodels;

import android.content.Context;

import com.renvetia.R;
import com.renvetia.fragments.ContactUSFragment;
import com.renvetia.fragments.FbCommentFragment;
import com.renvetia.fragments.FbPostFragment;
import com.renvetia.fragments.FeedPostFragment;
import com.renvetia.fragments.HomeFragment;
import com.renvetia.fragments.NewsFragment;
import com.renvetia.fragments.NotificationListFragment;
import com.renvetia.fragments.PhotosFragment;
import com.renvetia.fragments.ReadMoreFragment;
import com.renvetia.fragments.SettingsFragment;
import com.renvetia.fragments.ShareFragment;
import com.renvetia.fragments.SocialFragment;
import com.renvetia.fragments.SpecialFragment;
import com.renvetia.fragments.TwitterPostFragment;
import com.renvetia.fragments.VideoFragment;
import com.renvetia.fragments.security.ChangePinFragment;
import com.renvetia.fragments.security.RemovePinFragment;
import com.renvetia.fragments.security.SecurityFragment;
import com.renvetia.fragments.security.SetPinFragment;

public enum Fragments {
    HOME(HomeFragment.class, R.string.tab_home_title),
    PHOTOS(PhotosFragment.class, R.string.tab_photos_title),
    SPECIAL(SpecialFragment.class, R.string.tab_special_title),
    NEWS(NewsFragment.class, R.string.tab_news_title),
    VIDEO(VideoFragment.class, R.string.tab_video_title),
    CONTACT_US(ContactUSFragment.class, R.string.tab_contact_us_title),
    SOCIAL(SocialFragment.class, R.string.tab_social_title),
    SETTINGS(SettingsFragment.class, R.string.tab_settings_title),
    SHARE(ShareFragment.class, R.string.tab_share_title),
    /**
     * The four post screens share R.string.post as their title, so the title alone does not tell
     * them apart; only the fragment class differs.
     */
    POST(ReadMoreFragment.class, R.string.post),
    FB_POST(FbPostFragment.class, R.string.post),
    TW_POST(TwitterPostFragment.class, R.string.post),
    FEED_POST(FeedPostFragment.class, R.string.post),
    COMMENT_OF_POST(FbCommentFragment.class, R.string.comment),
    SECURITY(SecurityFragment.class, R.string.security),
    SET_PIN(SetPinFragment.class, R.string.set_new_pin_code),
    CHANGE_PIN(ChangePinFragment.class, R.string.change_pin_code),
    REMOVE_PIN(RemovePinFragment.class, R.string.remove_pin_code),
    NOTIFICATION(NotificationListFragment.class, R.string.notification);

    private Class fragmentClass;
    private int fragmentTitle;

    private Fragments(Class fragmentClass, int fragmentTitle){
        this.fragmentClass = fragmentClass;
        this.fragmentTitle = fragmentTitle;
    }

    public Class getFragmentClass(){

        return fragmentClass;
    }

    /**
     * Resolves the title through the given Context, so the text comes from that Context's current
     * resources, for example its locale.
     */
    public String getFragmentTitle(Context context){
        return context.getString(fragmentTitle);
    }

    /**
     * Returns the raw resource id for callers that take a string id rather than resolved text.
     */
    public int getFragmentTitle() {
        return fragmentTitle;
    }
}
