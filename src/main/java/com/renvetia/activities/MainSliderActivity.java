/*
 * Hosts the app's main screen: a left sliding menu of section rows and share rows, an action bar
 * with a back/menu button and a notification icon, and a fragment area. onCreate reads the
 * connection state and location, starts push registration, takes the stored token or subscribes
 * for one, and then calls initOnCreate to build the layout, menu and theme and to reshow the
 * inherited currentFragment. Menu taps and page actions pass through tabClicked, which moves the
 * highlight between rows using the fieldSelector and fieldPressed drawables set by initTheme and
 * then shows the matching fragment. The share rows send a fixed app message through the Twitter
 * composer, the Facebook share dialog, email or SMS.
 */
package com.renvetia.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvetia.RenvetiaApplication;
import com.renvetia.R;
import com.renvetia.datamodels.Fragments;
import com.renvetia.db.DbAdapter;
import com.renvetia.fragments.BasePostFragment;
import com.renvetia.fragments.ContactUSFragment;
import com.renvetia.fragments.HomeFragment;
import com.renvetia.fragments.NewsFragment;
import com.renvetia.fragments.NotificationListFragment;
import com.renvetia.fragments.PhotosFragment;
import com.renvetia.fragments.ReadMoreFragment;
import com.renvetia.fragments.SettingsFragment;
import com.renvetia.fragments.SocialFragment;
import com.renvetia.fragments.SpecialFragment;
import com.renvetia.fragments.VideoFragment;
import com.renvetia.fragments.security.SecurityFragment;
import com.renvetia.listeners.CustomLocationListener;
import com.renvetia.listeners.IKeyboardListener;
import com.renvetia.services.RegistrationIntentService;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.CommonUtils;
import com.renvetia.utils.ConstantsOfCompany;
import com.renvetia.utils.Singleton;
import com.renvetia.utils.preferences.StorageManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.valrira.appssonnetwork.RestApiManager;
import com.valrira.appssonnetwork.models.CompanyProfile;
import com.valrira.appssonnetwork.models.NotificationGroups;
import com.valrira.appssonnetwork.models.Settings;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Deprecation warnings are suppressed for the whole class, which covers calls such as
 * Resources.getColor(int).
 */
@SuppressWarnings("deprecation")
public class MainSliderActivity extends ScreenBaseActivity implements ActionBarHolder, NotificationsClickable {
    /**
     * Loaded lazily from the assets folder and reused for the menu titles and the landscape
     * layout.
     */
    private Typeface typeface;
    private TextView screenTitle;
    private RelativeLayout backButton;
    /**
     * The menu row that is highlighted now. It is assigned near the end of initOnCreate, and
     * tabClicked dereferences it, so it must be set before any tab is clicked.
     */
    private RelativeLayout currentContainer;
    private RelativeLayout homeContainer;
    private RelativeLayout photosContainer;
    private RelativeLayout specialContainer;
    private RelativeLayout newsContainer;
    private RelativeLayout videoContainer;
    private RelativeLayout contactUsContainer;
    private RelativeLayout socialContainer;
    private RelativeLayout shareContainer;
    private RelativeLayout twitterContainer;
    private RelativeLayout facebookContainer;
    private RelativeLayout mEmailContainer;
    private RelativeLayout mSmsContainer;
    private RelativeLayout profileContainer;
    private RelativeLayout mSecurityContainer;
    private SlidingMenu menu;
    /**
     * Drawable id for a row that is not selected. It is set by initTheme and stays 0 until
     * initTheme runs.
     */
    private int fieldSelector;
    /**
     * Drawable id for the selected row. tabClicked puts fieldSelector back on the row being left
     * and fieldPressed on the row being entered.
     */
    private int fieldPressed;
    private ImageView notifIcon;
    private ImageView mCompanyImage;
    private TextView mCompanyName;
    /**
     * Starts out dark. init() may switch it to light before initTheme reads it, and switchTheme
     * flips it later.
     */
    private boolean isDarkTheme = true;
    private ScrollView scrollView;
    private ProgressDialog mDialog;
    /**
     * Only stored and returned through the interface getter and setter; this class never reads it
     * itself.
     */
    private int mCurrentPost = 0;
    private StorageManager manager = new StorageManager();
    /**
     * Stays null when no token has been stored yet. In that case the first notification-group
     * request is sent without a token, and the subscriber repeats the request once a token
     * arrives.
     */
    private String token;
    private TextView mTitleTxt;
    /**
     * Created once per activity instance, so the same object is subscribed in onCreate and
     * unsubscribed in onPause.
     */
    private TokenSubscriber subscriber = new TokenSubscriber();

    public MainSliderActivity() {
        // Registered in the constructor so that page actions handled by the base class reach
        // tabClicked from the very first frame.
        this.setActionListener(new ScreenActionListener());
    }

    //region Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location is read only when a connection exists. Without one an alert is shown, but
        // the rest of onCreate still runs.
        if (CommonUtils.hasConnection(this)) {
            initLocation();
        } else {
            CommonUtils.showAlertConnection(this);
        }
        registerGCM();
        // A stored token is used directly. Otherwise the subscriber waits for
        // RegistrationIntentService to deliver one.
        if (manager.getToken(this) != null) {
            token = manager.getToken(this);
        } else {
            NetworkDataSingleton.getInstance().subscribeToken(subscriber);
        }
        // Runs last so that token is already set when initActionBarButton requests the
        // notification groups.
        initOnCreate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The inherited getForStartIntent handles the new intent before the platform call.
        getForStartIntent(intent);
        super.onNewIntent(intent);
    }

    private void initLocation() {
        // The position is saved to the Singleton only when both a location and a company profile
        // exist. Any exception from that save is printed and swallowed.
        Location location = CommonUtils.getLocation(this, new CustomLocationListener());
        CompanyProfile companyProfile = NetworkDataSingleton.getInstance().getProfile();
        if (location != null && companyProfile != null) {
            try {
                Singleton.get_instance(this).setmCurrentLocation(new LatLng(location
                    .getLatitude(), location.getLongitude()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initOnCreate() {
        // onConfigurationChanged also calls this method when returning to portrait. Each call
        // replaces every view reference and builds a new SlidingMenu.
        setContentView(R.layout.activity_main_slider);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), "typefaces/HelveticaNeue.otf");
        }
        ImageView ivBg = (ImageView) findViewById(R.id.bg);
        // NetworkDataSingleton.getTheme() must be non-null here, because its background URL is
        // read without a check.
        RenvetiaApplication.getsImageLoader().displayImage(NetworkDataSingleton.getInstance().getTheme()
            .getBackgroundImageUrl(), ivBg, RenvetiaApplication.getmImageOptions(true));
        // Order matters. init(), called from initSlidingMenu, decides isDarkTheme.
        // initSliderReferences finds scrollView and the rows. initTheme then needs both of them.
        saveUIReferences();
        initActionBarButton();
        initSlidingMenu();
        initSliderReferences();
        initTheme(isDarkTheme);
        // Reshows the section named by the inherited currentFragment. For example, after a
        // rotation to landscape and back while NEWS is shown, NewsFragment is recreated and the
        // news row is highlighted.
        if (currentFragment != null && currentFragment == Fragments.CONTACT_US) {
            showFragment(new ContactUSFragment(), false, Fragments.CONTACT_US);
            currentContainer = contactUsContainer;
        } else if (currentFragment != null && currentFragment == Fragments.NEWS) {
            showFragment(new NewsFragment(), false, Fragments.NEWS);
            currentContainer = newsContainer;
        } else if (currentFragment != null && currentFragment == Fragments.SPECIAL) {
            showFragment(new SpecialFragment(), false, Fragments.SPECIAL);
            currentContainer = specialContainer;
        } else if (currentFragment != null && currentFragment == Fragments.SOCIAL) {
            showFragment(new SocialFragment(), false, Fragments.SOCIAL);
            currentContainer = socialContainer;
        } else if (currentFragment != null && currentFragment == Fragments.PHOTOS) {
            showFragment(new PhotosFragment(), false, Fragments.PHOTOS);
            currentContainer = photosContainer;
        } else if (currentFragment != null && currentFragment == Fragments.SECURITY) {
            showFragment(new SecurityFragment(), false, Fragments.SECURITY);
            currentContainer = mSecurityContainer;
        } else if (currentFragment != null && currentFragment == Fragments.VIDEO) {
            showFragment(new VideoFragment(), false, Fragments.VIDEO);
            currentContainer = videoContainer;
        } else if (currentFragment != null && currentFragment == Fragments.POST) {
            // A POST is restored by cloning the fragment that was on screen. Without one, the code
            // falls back to NewsFragment. The news row is highlighted in both cases.
            if (showedFragment != null) {
                BasePostFragment frag = BasePostFragment.clone((BasePostFragment) showedFragment);
                showFragment(frag, false, Fragments.POST);
            } else {
                showFragment(new NewsFragment(), false, Fragments.NEWS);
            }
            currentContainer = newsContainer;
        } else {
            // Covers null, HOME and every other value, such as SETTINGS. HomeFragment is shown,
            // but the name passed along is currentFragment unchanged, so it may be null.
            showFragment(new HomeFragment(), false, currentFragment);
            currentContainer = homeContainer;
        }
        // Comes after initTheme, because the light branch of initTheme resets every row to the
        // plain selector and would otherwise clear this highlight.
        currentContainer.setBackgroundResource(fieldPressed);
        CompanyProfile companyProfile = NetworkDataSingleton.getInstance().getProfile();
        // Without a profile, the logo and name keep whatever the layout holds.
        if (companyProfile != null) {
            RenvetiaApplication.getsImageLoader().displayImage(companyProfile.getLogoUrl(),
                mCompanyImage, RenvetiaApplication.getmImageOptions(false));
            mCompanyName.setText(companyProfile.getName());
        }
        setTypefaces();
    }

    private void initSlidingMenu() {
        // The menu slides in from the left. It is dragged across the full screen, keeps a
        // dimension-resource offset behind it, fades by half and is attached around the activity
        // content.
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffsetRes(R.dimen.sliding_menu_width);
        menu.setFadeDegree(0.5f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        menu.setMenu(R.layout.slider_view);
        menu.setOnOpenedListener(new OnOpenedMenuListener());
        // Both init() and initTitles read menu.getMenu(), so they must run after setMenu.
        init();
        initTitles();
    }

    private void initTitles() {
        View view = menu.getMenu();
        Settings settings = NetworkDataSingleton.getInstance().getSettings();
        // With no settings, neither the titles nor the typeface are applied, and all rows keep
        // their layout text and font.
        if (settings != null) {
            initMenuItemTextView((TextView) view.findViewById(R.id.home_title), typeface, settings
                .getMenuHomeTitle());
            initMenuItemTextView((TextView) view.findViewById(R.id.photos_title), typeface,
                settings.getMenuPhotosTitle());
            initMenuItemTextView((TextView) view.findViewById(R.id.special_title), typeface,
                settings.getMenuSpecialsTitle());
            initMenuItemTextView((TextView) view.findViewById(R.id.news_title), typeface,
                settings.getMenuNewsTitle());
            initMenuItemTextView((TextView) view.findViewById(R.id.social_title), typeface,
                settings.getMenuSocialsTitle());
            initMenuItemTextView((TextView) view.findViewById(R.id.video_title), typeface,
                settings.getMenuVideosTitle());
            initMenuItemTextView((TextView) view.findViewById(R.id.contact_us_title), typeface,
                settings.getMenuContactsTitle());
            initMenuItemTextView((TextView) view.findViewById(R.id.share_title), typeface,
                settings.getMenuShareAppViaTitle());
            initMenuItemTextView((TextView) view.findViewById(R.id.security_title), typeface,
                settings.getMenuSecurityTitle());
            // These rows pass a null title, so they receive only the typeface.
            initMenuItemTextView((TextView) view.findViewById(R.id.profile_name), typeface, null);
            initMenuItemTextView((TextView) view.findViewById(R.id.twitter_title), typeface, null);
            initMenuItemTextView((TextView) view.findViewById(R.id.facebook_title), typeface, null);
            initMenuItemTextView((TextView) view.findViewById(R.id.email_title), typeface, null);
            initMenuItemTextView((TextView) view.findViewById(R.id.sms_title), typeface, null);
        }
    }

    private void initMenuItemTextView(TextView tv, Typeface typeface, String title) {
        // A null title keeps the text from the layout, and a null typeface keeps the current font.
        if (title != null) {
            tv.setText(title);
        }
        if (typeface != null) {
            tv.setTypeface(typeface);
        }
    }

    private void init() {
        // Chooses the sidebar background and isDarkTheme. Only the last branch reads the server
        // settings: menuType "white", in any case, gives the light theme, and any other value
        // gives the dark one.
        View view = menu.getMenu();
        if (Singleton.get_instance(this) == null) {
            view.setBackgroundResource(R.drawable.sidebar_bg_nor_white);
            isDarkTheme = false;
        } else {
            if (Singleton.get_instance(this).getmSettings() == null) {
                view.setBackgroundResource(R.drawable.sidebar_bg_nor_white);
                isDarkTheme = false;
            } else if (Singleton.get_instance(this).getmSettings().getmMenuMode() == null) {
                // If the menu mode is missing, the settings are reloaded from the local database
                // into the Singleton and the adapter is closed. This run still falls back to the
                // light theme.
                DbAdapter adapter = new DbAdapter(this);
                Singleton.get_instance(this).setmSettings(adapter.getSettings());
                adapter.close();
                view.setBackgroundResource(R.drawable.sidebar_bg_nor_white);
                isDarkTheme = false;
            } else {
                Settings settings = NetworkDataSingleton.getInstance().getSettings();
                // With null server settings, neither the background nor isDarkTheme changes, so
                // the theme stays dark by default.
                if (settings != null) {
                    if (settings.getMenuType().equalsIgnoreCase("white")) {
                        view.setBackgroundResource(R.drawable.sidebar_bg_nor_white);
                        isDarkTheme = false;
                    } else {
                        view.setBackgroundResource(R.drawable.sidebar_bg_nor_dark);
                        isDarkTheme = true;
                    }
                }
            }
        }
    }

    private void initActionBarButton() {
        backButton = (RelativeLayout) findViewById(R.id.back_button);
        notifIcon = (ImageView) findViewById(R.id.notif_settings);
        mTitleTxt = (TextView) findViewById(R.id.action_bar_title);
        backButton.setOnClickListener(new BackBtnListener());
        // The token may still be null here. See the token field.
        showNotificationGroups(token);
    }

    private void setTypefaces() {
        // Builds a fresh Typeface from the same asset, for the action bar title only.
        Typeface helveticaNeue = Typeface.createFromAsset(getAssets(), "typefaces/HelveticaNeue.otf");
        mTitleTxt.setTypeface(helveticaNeue);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A dialog still showing when the activity goes away leaks its window, so the dialog is
        // dismissed on every pause.
        dismissDialog();
        // After this, token updates no longer reach the activity. The subscription is made only in
        // onCreate.
        NetworkDataSingleton.getInstance().unsubscribeToken(subscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this activity's class as the current one in the shared Singleton.
        Singleton.get_instance(this).setmCurrentActivity(getClass());
    }
    //endregion

    // initialization UI references

    private void initSliderReferences() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        profileContainer = (RelativeLayout) findViewById(R.id.profile_container);
        homeContainer = (RelativeLayout) findViewById(R.id.home_container);
        photosContainer = (RelativeLayout) findViewById(R.id.photos_container);
        specialContainer = (RelativeLayout) findViewById(R.id.special_container);
        newsContainer = (RelativeLayout) findViewById(R.id.news_container);
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        contactUsContainer = (RelativeLayout) findViewById(R.id.contact_us_container);
        socialContainer = (RelativeLayout) findViewById(R.id.social_container);
        shareContainer = (RelativeLayout) findViewById(R.id.share_container);
        twitterContainer = (RelativeLayout) findViewById(R.id.twitter_container);
        facebookContainer = (RelativeLayout) findViewById(R.id.facebook_container);
        mEmailContainer = (RelativeLayout) findViewById(R.id.email_container);
        mSmsContainer = (RelativeLayout) findViewById(R.id.sms_container);
        mCompanyImage = (ImageView) findViewById(R.id.profile_photo);
        mCompanyName = (TextView) findViewById(R.id.profile_name);
        mSecurityContainer = (RelativeLayout) findViewById(R.id.security_container);
        // The share rows call their senders directly. Section rows go through tabClicked, so the
        // highlight and the menu state stay in step.
        mSmsContainer.setOnClickListener(new SMSClickListener());
        mEmailContainer.setOnClickListener(new EmailClickListener());
        facebookContainer.setOnClickListener(new FBClickListener());
        twitterContainer.setOnClickListener(new TwitterClickListener());
        homeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClicked(Fragments.HOME);
            }
        });
        photosContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClicked(Fragments.PHOTOS);
            }
        });
        specialContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClicked(Fragments.SPECIAL);
            }
        });
        newsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClicked(Fragments.NEWS);
            }
        });
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClicked(Fragments.VIDEO);
            }
        });
        contactUsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClicked(Fragments.CONTACT_US);
            }
        });
        socialContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClicked(Fragments.SOCIAL);
            }
        });
        shareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The twitter row stands for all four share rows. Any state other than VISIBLE,
                // including INVISIBLE, counts as hidden and opens them.
                showShareFields(twitterContainer.getVisibility() != View.VISIBLE);
            }
        });
        Settings settings = NetworkDataSingleton.getInstance().getSettings();
        if (settings != null) {
            // The security row is shown and clickable only when the settings enable it. With null
            // settings it keeps the layout's visibility and gets no listener.
            if (settings.getEnableSecurityMenu()) {
                mSecurityContainer.setVisibility(View.VISIBLE);
                mSecurityContainer.setOnClickListener(new SecurityClickListener());
            } else {
                mSecurityContainer.setVisibility(View.GONE);
            }
        }
    }

    //region Sliding menu

    private class OnOpenedMenuListener implements SlidingMenu.OnOpenedListener {
        @Override
        public void onOpened() {
            // The instanceof test is also false for null, so the explicit null check changes
            // nothing. Fragments that implement IKeyboardListener close the keyboard when the menu
            // opens.
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (frag != null && frag instanceof IKeyboardListener) {
                ((IKeyboardListener) frag).onCloseKeyboard();
            }
        }
    }

    private final class BackBtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The contact form's keyboard is dismissed before the menu is toggled with animation.
            if ((frag != null) && (frag instanceof ContactUSFragment)) {
                ((ContactUSFragment) frag).dismissKeyboard();
            }
            menu.toggle(true);
        }
    }

    private class SecurityClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tabClicked(Fragments.SECURITY);
        }
    }

    private void showShareFields(boolean show) {
        if (show) {
            twitterContainer.setVisibility(View.VISIBLE);
            facebookContainer.setVisibility(View.VISIBLE);
            mSmsContainer.setVisibility(View.VISIBLE);
            mEmailContainer.setVisibility(View.VISIBLE);
            // Posting the scroll lets the layout pass apply the new visibility first. fullScroll
            // then brings the revealed rows into view, or returns to the top when they are hidden.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else {
            twitterContainer.setVisibility(View.INVISIBLE);
            facebookContainer.setVisibility(View.INVISIBLE);
            mSmsContainer.setVisibility(View.INVISIBLE);
            mEmailContainer.setVisibility(View.INVISIBLE);
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });
        }
    }

    @Override
    public void initActionBar(String title) {
        // screenTitle is null until saveUIReferences runs, and calls made before that are ignored.
        if (screenTitle != null) {
            screenTitle.setText(title);
        }
    }

    @Override
    public void backClick(Fragments fragmentName) {
        // SETTINGS makes the back button toggle the menu again, and NOTIFICATION makes it reopen
        // settings. Any other name leaves the current listener in place.
        if (fragmentName.equals(Fragments.SETTINGS)) {
            backButton.setOnClickListener(new BackBtnListener());
        }
        if (fragmentName.equals(Fragments.NOTIFICATION)) {
            backButton.setOnClickListener(new BackToSettings(fragmentName));
        }
    }

    @Override
    public void showNotifIcon(boolean isVisible) {
        if (!isVisible) {
            notifIcon.setVisibility(View.GONE);
        } else {
            notifIcon.setVisibility(View.VISIBLE);
        }
    }

    private void saveUIReferences() {
        // This is the same view as mTitleTxt in initActionBarButton.
        screenTitle = (TextView) findViewById(R.id.action_bar_title);
    }
    //endregion

    private void tabClicked(Fragments fragment) {
        // For each menu section, a change of section moves the highlight and shows a new fragment,
        // and the menu is toggled in every case. For example, tapping NEWS while on HOME gives the
        // home row fieldSelector and the news row fieldPressed, shows NewsFragment and toggles the
        // menu. Tapping HOME while on HOME only toggles the menu.
        switch (fragment) {
            case HOME:
                if (currentFragment != fragment) {
                    currentContainer.setBackgroundResource(fieldSelector);
                    currentContainer = homeContainer;
                    currentContainer.setBackgroundResource(fieldPressed);
                    showFragment(new HomeFragment(), false, Fragments.HOME);
                }
                menu.toggle(true);
                break;
            case PHOTOS:
                if (currentFragment != fragment) {
                    currentContainer.setBackgroundResource(fieldSelector);
                    currentContainer = photosContainer;
                    currentContainer.setBackgroundResource(fieldPressed);
                    showFragment(new PhotosFragment(), false, Fragments.PHOTOS);
                }
                menu.toggle(true);
                break;
            case SPECIAL:
                if (currentFragment != fragment) {
                    currentContainer.setBackgroundResource(fieldSelector);
                    currentContainer = specialContainer;
                    currentContainer.setBackgroundResource(fieldPressed);
                    showFragment(new SpecialFragment(), false, Fragments.SPECIAL);
                }
                menu.toggle(true);
                break;
            case NEWS:
                if (currentFragment != fragment) {
                    currentContainer.setBackgroundResource(fieldSelector);
                    currentContainer = newsContainer;
                    currentContainer.setBackgroundResource(fieldPressed);
                    showFragment(new NewsFragment(), false, Fragments.NEWS);
                }
                menu.toggle(true);
                break;
            case VIDEO:
                if (currentFragment != fragment) {
                    currentContainer.setBackgroundResource(fieldSelector);
                    currentContainer = videoContainer;
                    currentContainer.setBackgroundResource(fieldPressed);
                    showFragment(new VideoFragment(), false, Fragments.VIDEO);
                }
                menu.toggle(true);
                break;
            case CONTACT_US:
                if (currentFragment != fragment) {
                    currentContainer.setBackgroundResource(fieldSelector);
                    currentContainer = contactUsContainer;
                    currentContainer.setBackgroundResource(fieldPressed);
                    showFragment(new ContactUSFragment(), false, Fragments.CONTACT_US);
                }
                menu.toggle(true);
                break;
            case SOCIAL:
                if (currentFragment != fragment) {
                    currentContainer.setBackgroundResource(fieldSelector);
                    currentContainer = socialContainer;
                    currentContainer.setBackgroundResource(fieldPressed);
                    showFragment(new SocialFragment(), false, Fragments.SOCIAL);
                }
                menu.toggle(true);
                break;
            case POST:
                // POST has no menu row, so the highlight stays where it is.
                if (currentFragment != fragment) {
                    showFragment(new ReadMoreFragment(), false, Fragments.POST);
                }
                menu.toggle(true);
                break;
            case SECURITY:
                if (currentFragment != fragment) {
                    currentContainer.setBackgroundResource(fieldSelector);
                    currentContainer = mSecurityContainer;
                    currentContainer.setBackgroundResource(fieldPressed);
                    showFragment(new SecurityFragment(), false, Fragments.SECURITY);
                }
                menu.toggle(true);
                break;
            case NOTIFICATION:
                // NOTIFICATION changes neither the highlight nor the menu.
                if (currentFragment != fragment) {
                    showFragment(new NotificationListFragment(), false,
                        Fragments.NOTIFICATION);
                }
                break;
            default:
                // Any other name is treated as HOME.
                if (currentFragment != fragment) {
                    currentContainer.setBackgroundResource(fieldSelector);
                    currentContainer = homeContainer;
                    currentContainer.setBackgroundResource(fieldPressed);
                    showFragment(new HomeFragment(), false, Fragments.HOME);
                }
                menu.toggle(true);
                break;
        }
    }

    public void initTheme(boolean isDark) {
        // The light branch restyles every icon, divider, title and row. The dark branch only sets
        // the two drawable ids and keeps the layout's own styling, which is why switchTheme
        // restarts the activity to go back to dark.
        if (!isDark) {
            fieldSelector = R.drawable.slider_white_field_selector;
            fieldPressed = R.drawable.sidebar_bg_pre_white;
            scrollView.setBackgroundResource(R.drawable.sidebar_bg_nor_white);
            ((ImageView) findViewById(R.id.home_icon)).setImageResource(R.drawable
                .slider_home_icon_selector);
            ((ImageView) findViewById(R.id.photos_icon)).setImageResource(R.drawable
                .slider_photos_icon_selector);
            ((ImageView) findViewById(R.id.special_icon)).setImageResource(R.drawable
                .slider_special_icon_selector);
            ((ImageView) findViewById(R.id.news_icon)).setImageResource(R.drawable
                .slider_news_icon_selector);
            ((ImageView) findViewById(R.id.video_icon)).setImageResource(R.drawable
                .slider_video_icon_selector);
            ((ImageView) findViewById(R.id.contact_us_icon)).setImageResource(R.drawable
                .slider_contact_us_icon_selector);
            ((ImageView) findViewById(R.id.social_icon)).setImageResource(R.drawable
                .slider_social_icon_selector);
            ((ImageView) findViewById(R.id.twitter_icon)).setImageResource(R.drawable
                .slider_twitter_icon_selector);
            ((ImageView) findViewById(R.id.facebook_icon)).setImageResource(R.drawable
                .slider_facebook_icon_selector);
            ((ImageView) findViewById(R.id.email_icon)).setImageResource(R.drawable
                .slider_email_icon_selector);
            ((ImageView) findViewById(R.id.sms_icon)).setImageResource(R.drawable
                .slider_sms_icon_selector);
            ((ImageView) findViewById(R.id.profile_photo)).setImageResource(R.drawable
                .slider_profile_photo_white_selector);
            ((ImageView) findViewById(R.id.security_icon)).setImageResource(R.drawable
                .slider_security_field_white_selector);
            findViewById(R.id.search_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.profile_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.home_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.photos_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.special_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.news_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.video_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.contact_us_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.share_twitter_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.share_facebook_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.share_email_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.share_sms_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.share_top_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.share_bottom_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            findViewById(R.id.security_divider).setBackgroundResource(R.drawable.sidebar_divider_white);
            ((ImageView) findViewById(R.id.share_icon))
                .setImageResource(R.drawable.sidebar_icon_share_nor_white);
            // Resources.getColor(int) is the deprecated form without a theme, which the
            // class-level suppression covers.
            int textColor = getResources().getColor(R.color.slider_white_theme_text_color);
            ((TextView) findViewById(R.id.profile_name)).setTextColor(textColor);
            ((TextView) findViewById(R.id.home_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.photos_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.special_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.news_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.video_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.contact_us_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.social_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.twitter_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.facebook_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.email_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.sms_title)).setTextColor(textColor);
            ((TextView) findViewById(R.id.security_title)).setTextColor(textColor);
            // Every row is reset to the plain selector here, including the current one.
            // initOnCreate re-highlights it afterwards.
            profileContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            homeContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            photosContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            specialContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            newsContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            videoContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            contactUsContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            socialContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            shareContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            twitterContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            facebookContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            mEmailContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            mSmsContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
            mSecurityContainer.setBackgroundResource(R.drawable.slider_white_field_selector);
        } else {
            fieldSelector = R.drawable.slider_dark_field_selector;
            fieldPressed = R.drawable.sidebar_bg_pre_dark;
        }
    }

    //region Button listeners

    private final class TwitterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TweetComposer.Builder builder = new TweetComposer.Builder(MainSliderActivity.this);
            // Opens the Twitter composer with the shared message prefilled; the user still sends
            // it.
            builder.text(CommonUtils.getMessageTxtForTW());
            builder.show();
        }
    }

    private final class FBClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String googlePlayLink = NetworkDataSingleton.getInstance().getProfile().getGooglePlayUrl();
            String appstoreLink = NetworkDataSingleton.getInstance().getProfile().getAppstoreUrl();
            String companyLink = "http://company.example/";
            String linkForShare;
            if (googlePlayLink != null && !googlePlayLink.isEmpty() &&
                (googlePlayLink.contains("http://") || googlePlayLink.contains("https://"))) {
                linkForShare = googlePlayLink;
            } else if (appstoreLink != null && !appstoreLink.isEmpty() &&
                (appstoreLink.contains("http://") || appstoreLink.contains("https://"))) {
                linkForShare = appstoreLink;
            } else {
                linkForShare = companyLink;
            }
            String logo = NetworkDataSingleton.getInstance().getProfile().getLogoUrl();
            ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(linkForShare))
                .setContentTitle(CommonUtils.getSubjectTxt())
                .setContentDescription(CommonUtils.getMessageTxt())
                .setImageUrl(logo == null ? null : Uri.parse(logo))
                .build();
            ShareDialog shareDialog = new ShareDialog(MainSliderActivity.this);
            // AUTOMATIC lets the Facebook SDK choose between the native app and the web dialog.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }
    }

    private final class EmailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The recipient is null, so the email is sent only with the shared subject and body.
            CommonUtils.sendEmail(MainSliderActivity.this, null, CommonUtils.getSubjectTxt(),
                CommonUtils.getMessageTxt());
        }
    }

    private final class SMSClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CommonUtils.sendSms(MainSliderActivity.this, CommonUtils.getMessageTxt());
        }
    }

    private final class RenvetiaEmailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The recipient, subject and body all come from string resources. The only listener is
            // on the landscape layout's email text.
            CommonUtils.sendEmail(MainSliderActivity.this, getString(R.string.info_renvetia_se),
                getString(R.string.app_creation_request), getString(R.string.hello));
        }
    }
    //endregion

    public void switchTheme() {
        // Going from dark to light restyles in place. Going from light back to dark finishes the
        // activity and starts it again with the same intent, because initTheme's dark branch
        // restyles nothing.
        if (isDarkTheme) {
            isDarkTheme = false;
            initTheme(isDarkTheme);
        } else {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // VIDEO and POST keep their current views across rotation. For other sections, landscape
        // swaps in a separate layout with three styled texts, and portrait rebuilds the whole
        // screen through initOnCreate.
        if (currentFragment != Fragments.VIDEO && currentFragment != Fragments.POST) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setContentView(R.layout.main_land);
                TextView emailTv = (TextView) findViewById(R.id.email);
                TextView firstTitleTv = (TextView) findViewById(R.id.first_title);
                TextView secondTitleTv = (TextView) findViewById(R.id.second_title);
                if (typeface == null) {
                    typeface = Typeface.createFromAsset(getAssets(), "typefaces/HelveticaNeue.otf");
                }
                firstTitleTv.setTypeface(typeface);
                secondTitleTv.setTypeface(typeface);
                emailTv.setTypeface(typeface);
                // In the landscape layout, the email text is the only clickable item wired here.
                emailTv.setOnClickListener(new RenvetiaEmailClickListener());
            } else {
                initOnCreate();
            }
        }
    }

    //region Helpers

    @SuppressWarnings("unused")
    private void showDialog() {
        // Any earlier dialog is closed first, so at most one is held. The dialog cannot be
        // cancelled by the back key or by an outside touch.
        dismissDialog();
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.please_wait));
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so showDialog always
        // builds a new one.
        mDialog = null;
    }

    @Override
    public int getmCurrentPost() {
        return mCurrentPost;
    }

    @Override
    public void setmCurrentPost(int mCurrentPost) {
        this.mCurrentPost = mCurrentPost;
    }
    //endregion

    //region Notifications

    private void registerGCM() {
        // The registration service starts only when Play services are usable. Otherwise
        // checkPlayServices has already shown a dialog or logged the problem.
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }

    protected boolean checkPlayServices() {
        // Only the request code handed to the error dialog; nothing in this class reads it back.
        final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            // A user-resolvable error shows the platform's fix-up dialog, and any other failure is
            // only logged. Both return false.
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                    .show();
            } else {
                Log.i(MainSliderActivity.class.getSimpleName(), "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    private void showNotificationGroups(String token) {
        // Asynchronous request for the notification groups for the company alias and the given
        // token, which may be null.
        RestApiManager apiManager = new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS);
        apiManager.getNotificationSettingsAsync(token, new Callback<List<NotificationGroups>>() {
            @Override
            public void success(List<NotificationGroups> modelList, Response response) {
                // A non-empty list shows the icon and makes it open settings. A null or empty list
                // hides it.
                if (modelList != null && !modelList.isEmpty()) {
                    notifIcon.setVisibility(View.VISIBLE);
                    notifIcon.setOnClickListener(new InfoClickListener());
                } else {
                    notifIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure only logs, so the icon keeps its current visibility.
                Log.d("push_test", "push_test");
            }
        });
    }
    //endregion

    //region Action listeners

    private class TokenSubscriber implements RegistrationIntentService.TokenObserver {
        @Override
        public void update(String token) {
            // The new token goes straight into the request; the token field is not updated.
            showNotificationGroups(token);
        }
    }

    private class InfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Shows SettingsFragment under the name SETTINGS.
            showFragment(new SettingsFragment(), false, Fragments.SETTINGS);
        }
    }

    private class BackToSettings implements View.OnClickListener {
        private Fragments fragmentName;

        public BackToSettings(Fragments fragmentName) {
            this.fragmentName = fragmentName;
        }

        @Override
        public void onClick(View v) {
            // Shows SettingsFragment but passes the stored name, such as NOTIFICATION, rather than
            // SETTINGS.
            showFragment(new SettingsFragment(), false, fragmentName);
        }
    }

    private class ScreenActionListener implements OnActionListener {
        @Override
        public void onOpenPageAction(int pageName) {
            // Maps string-resource ids of page names to tabs. An unmatched id skips tabClicked and
            // only toggles the menu.
            switch (pageName) {
                case R.string.tab_contact_us_title:
                    tabClicked(Fragments.CONTACT_US);
                    break;
                case R.string.tab_home_title:
                    tabClicked(Fragments.HOME);
                    break;
                case R.string.tab_news_title:
                    tabClicked(Fragments.NEWS);
                    break;
                case R.string.tab_photos_title:
                    tabClicked(Fragments.PHOTOS);
                    break;
                case R.string.tab_social_title:
                    tabClicked(Fragments.SOCIAL);
                    break;
                case R.string.tab_special_title:
                    tabClicked(Fragments.SPECIAL);
                    break;
            }
            // Runs after every id, matched or not.
            menu.toggle(true);
        }
    }
    //endregion
}
