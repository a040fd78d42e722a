/*
 * Shows the company's contact page: a map, an address block with a tappable phone number and a
 * place image, and a row of up to six social buttons. onCreateView inflates the layout, adds the
 * map as a child fragment and takes the socials, profile and settings from NetworkDataSingleton.
 * onViewCreated then resolves each social entry by name, binds views and attaches click handlers.
 * Next it sizes the map and address areas from the screen height, and finally hides buttons for
 * absent or inactive entries and resizes the rest. Clicks open the dialer, a browser or an email
 * chooser through intents.
 */
package com.renvetia.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.telephony.PhoneNumberUtils;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetia.RenvetiaApplication;
import com.renvetia.R;
import com.renvetia.activities.ActionBarHolder;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.CommonUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.valrira.appssonnetwork.models.CompanyProfile;
import com.valrira.appssonnetwork.models.Settings;
import com.valrira.appssonnetwork.models.Social;

import java.util.List;

public class SocialFragment extends BaseFragment {

    private View mMainView;
    private LinearLayout mAddressView;
    private RelativeLayout mMapView;
    private TextView mAddressTxt;
    private TextView mPhoneTxt;
    private View mEmailField;
    private View mYouTubeField;
    private View mLinkedinField;
    private View mTwitterField;
    private View mFacebookField;
    private View mWebField;
    private TextView mEmailFieldTxt;
    private TextView mYouTubeFieldTxt;
    private TextView mLinkedinFieldTxt;
    private TextView mTwitterFieldTxt;
    private TextView mFacebookFieldTxt;
    private TextView mWebFieldTxt;
    private ImageView mCompanyIcon;
    private SupportMapFragment mMapFragment;
    /**
     * Each entry is looked up once in initSocials. A null entry is treated as absent: its button
     * is hidden and gets no listener.
     */
    private Social socialFb;
    private Social socialTw;
    private Social socialEmail;
    private Social socialLn;
    private Social socialYt;
    private Social socialWeb;
    /**
     * Snapshots taken in onCreateView; later changes in NetworkDataSingleton are not seen until
     * the view is made again.
     */
    private List<Social> socials;
    private CompanyProfile profile;
    private Settings settings;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        try {
            mMainView = inflater.inflate(R.layout.social_fragment, container, false);
            // The map is added as a child fragment into R.id.map_view, so it follows this
            // fragment's lifecycle; when the view is made again, the map already there is kept.
            mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
            if (mMapFragment == null) {
                // CompanyMapFragment is stored as the SupportMapFragment here. The commit is
                // scheduled, so the map is attached after this method returns.
                mMapFragment = new CompanyMapFragment();
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.map_view, mMapFragment);
                fragmentTransaction.commit();
            }
        } catch (InflateException e) {
            e.printStackTrace();
        }
        socials = NetworkDataSingleton.getInstance().getSocials();
        profile = NetworkDataSingleton.getInstance().getProfile();
        settings = NetworkDataSingleton.getInstance().getSettings();
        return mMainView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: initSocials fills the social fields that setListeners and hideEmptyViews
        // read, and initViews binds the views every later step uses. Hiding and button sizing run
        // last, once all views are bound.
        initActionBar();
        initSocials();
        initViews(view);
        setListeners();
        init();
        hideEmptyViews();
    }

    private void initSocials() {
        socialFb = Social.getByName("facebook", socials);
        socialTw = Social.getByName("twitter", socials);
        socialEmail = Social.getByName("email", socials);
        socialWeb = Social.getByName("website", socials);
        socialYt = Social.getByName("youtube", socials);
        socialLn = Social.getByName("linkedin", socials);
    }

    private void init() {
        //get screen size
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        int heightActionBar = getActivity().getResources().
                getDimensionPixelSize(R.dimen.action_bar_height);
        // With the classic menu type, matched ignoring case, the action bar height is subtracted
        // from the screen height first.
        if (settings.getMenuType().equalsIgnoreCase("classic")) {
            //subtract height of ActionBar from main screen height
            //to display the content under informational ActionBar
            height -= heightActionBar;
        }
        // Sizes are truncated fractions of the usable height. With a 1920 px screen and a 168 px
        // classic action bar, height becomes 1752, the map gets 1051 and the address block 350.
        // Other menu types keep 1920, giving 1152 and 384.
        int mapHeight = (int) (height * 0.6);
        int addressViewHeight = (int) (height * 0.2);

        //set MapFragment and addressView sizes according to the screen size
        mMapView.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        mapHeight));
        mAddressView.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        addressViewHeight));
        mAddressTxt.setText(getAddress());
        mPhoneTxt.setText(profile.getPhone());

        // checkPhone reads the number back from the view, so the profile phone must be set on it
        // first.
        checkPhone(mPhoneTxt);
        initCompanyLogo();
        setTypefaces();
    }

    private void setTypefaces() {
        Typeface typeface =
                Typeface.createFromAsset(getActivity().getAssets(), "typefaces/HelveticaNeue.otf");
        mAddressTxt.setTypeface(typeface);
        mPhoneTxt.setTypeface(typeface);
        mEmailFieldTxt.setTypeface(typeface);
        mFacebookFieldTxt.setTypeface(typeface);
        mWebFieldTxt.setTypeface(typeface);
        mTwitterFieldTxt.setTypeface(typeface);
        mLinkedinFieldTxt.setTypeface(typeface);
        mYouTubeFieldTxt.setTypeface(typeface);
    }

    private String getAddress() {
        // Falls back to an empty string when the profile or its address is missing or blank;
        // otherwise the address comes back with surrounding spaces removed.
        String address = "";
        if (profile != null && profile.getAddress() != null
                && !profile.getAddress().trim().isEmpty()) {
            address = profile.getAddress().trim();
        }
        return address.trim();
    }

    private void initCompanyLogo() {
        // An image is loaded only when both coordinates are non-blank; otherwise the view keeps
        // what the layout gave it. A coordinate that parseDouble cannot read throws
        // NumberFormatException out of this method.
        if (profile.getLatitude() != null && !profile.getLatitude().trim().isEmpty()
                && profile.getLongitude() != null && !profile.getLongitude().trim().isEmpty()) {
            LatLng latLng = new LatLng(Double.parseDouble(profile.getLatitude()),
                    Double.parseDouble(profile.getLongitude()));
            String imageUrl;
            if (latLng != null) {
                // CommonUtils builds the image URL from the two coordinates.
                imageUrl = CommonUtils.getUrlForImageOfPlace(latLng.latitude, latLng.longitude);
            } else {
                imageUrl = profile.getLogoUrl();
            }
            // The application's shared image loader fetches the URL into the logo view with the
            // options returned for false.
            RenvetiaApplication.getsImageLoader()
                    .displayImage(imageUrl, mCompanyIcon, RenvetiaApplication.getmImageOptions(false));
        }
    }

    private void initViews(View view) {

        mAddressView = (LinearLayout) view.findViewById(R.id.address);
        mMapView = (RelativeLayout) view.findViewById(R.id.map);
        mEmailField = view.findViewById(R.id.email_field);
        mYouTubeField = view.findViewById(R.id.youtube_field);
        mLinkedinField = view.findViewById(R.id.linkedin_field);
        mTwitterField = view.findViewById(R.id.twitter_field);
        mFacebookField = view.findViewById(R.id.facebook_field);
        mWebField = view.findViewById(R.id.web_field);
        mAddressTxt = (TextView) view.findViewById(R.id.address_txt);
        mPhoneTxt = (TextView) view.findViewById(R.id.phone_txt);
        mCompanyIcon = (ImageView) view.findViewById(R.id.company_logo);
        mEmailFieldTxt = (TextView) view.findViewById(R.id.email_text);
        mYouTubeFieldTxt = (TextView) view.findViewById(R.id.youtube_text);
        mLinkedinFieldTxt = (TextView) view.findViewById(R.id.linkedin_text);
        mTwitterFieldTxt = (TextView) view.findViewById(R.id.twitter_text);
        mFacebookFieldTxt = (TextView) view.findViewById(R.id.facebook_text);
        mWebFieldTxt = (TextView) view.findViewById(R.id.web_text);
    }

    private void hideEmptyViews() {
        // Every button starts as visible, and a flag drops to false only when its entry is null or
        // inactive. The six flags then choose the button size.
        boolean isEmailVisible = true;
        boolean isFacebookVisible = true;
        boolean isTwitterVisible = true;
        boolean isLinkedinVisible = true;
        boolean isWebSiteVisible = true;
        boolean isYoutubeVisible = true;

        // True when the entry is null or not active; either way GONE removes the button from the
        // layout.
        if ((socialEmail != null && !socialEmail.isActive()) || socialEmail == null) {
            mEmailField.setVisibility(View.GONE);
            isEmailVisible = false;
        }
        if ((socialFb != null && !socialFb.isActive()) || socialFb == null) {
            mFacebookField.setVisibility(View.GONE);
            isFacebookVisible = false;
        }
        if ((socialLn != null && !socialLn.isActive()) || socialLn == null) {
            mLinkedinField.setVisibility(View.GONE);
            isLinkedinVisible = false;
        }
        if ((socialWeb != null && !socialWeb.isActive()) || socialWeb == null) {
            mWebField.setVisibility(View.GONE);
            isWebSiteVisible = false;
        }
        if ((socialTw != null && !socialTw.isActive()) || socialTw == null) {
            mTwitterField.setVisibility(View.GONE);
            isTwitterVisible = false;
        }
        if ((socialYt != null && !socialYt.isActive()) || socialYt == null) {
            mYouTubeField.setVisibility(View.GONE);
            isYoutubeVisible = false;
        }

        setSizeSocialBtns(isEmailVisible, isWebSiteVisible,
                isFacebookVisible, isTwitterVisible, isLinkedinVisible, isYoutubeVisible);
    }

    private void setSizeSocialBtns(boolean isEmailVisible, boolean isWebVisible, boolean isFBVisible,
                                   boolean isTWVisible, boolean isLinkedinVisible, boolean isYTVisible) {
        // One params object is built and shared by all six buttons.
        LinearLayout.LayoutParams params;
        //set size and margin for social buttons
        //depending on visibility of each button
        if (isEmailVisible && isWebVisible && isFBVisible
                && isTWVisible && isLinkedinVisible && isYTVisible) {
            int height = getResources().getDimensionPixelSize(R.dimen.social_btn_size_height);
            int width = getResources().getDimensionPixelSize(R.dimen.social_btn_size_width);
            params = new LinearLayout.LayoutParams(width, height);
            int leftMargin = getResources().getDimensionPixelSize(R.dimen.social_btn_margin_left);
            params.setMargins(leftMargin, 0, 0, 0);
        } else {
            int height = getResources().getDimensionPixelSize(R.dimen.social_btn_size_normal_height);
            int width = getResources().getDimensionPixelSize(R.dimen.social_btn_size_normal);
            // The RelativeLayout params go through the LinearLayout copy constructor, which takes
            // only their width and height.
            params = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(width, height));
            int leftMargin = getResources().getDimensionPixelSize(R.dimen.social_btn_margin_left);
            params.setMargins(leftMargin, 0, 0, 0);
        }

        mEmailField.setLayoutParams(params);
        mWebField.setLayoutParams(params);
        mFacebookField.setLayoutParams(params);
        mTwitterField.setLayoutParams(params);
        mLinkedinField.setLayoutParams(params);
        mYouTubeField.setLayoutParams(params);
    }

    private void setListeners() {
        // A listener is attached whenever the entry exists, active or not, and inactive buttons
        // are hidden later by hideEmptyViews. Email gets the mail handler, and the others open a
        // link.
        if (socialFb != null) {
            mFacebookField.setOnClickListener(new WebClickListener(socialFb.getLinkUrl()));
        }
        if (socialEmail != null) {
            mEmailField.setOnClickListener(new EmailClickListener(socialEmail.getLinkUrl()));
        }
        if (socialYt != null) {
            mYouTubeField.setOnClickListener(new WebClickListener(socialYt.getLinkUrl()));
        }
        if (socialLn != null) {
            mLinkedinField.setOnClickListener(new WebClickListener(socialLn.getLinkUrl()));
        }
        if (socialTw != null) {
            mTwitterField.setOnClickListener(new WebClickListener(socialTw.getLinkUrl()));
        }
        if (socialWeb != null) {
            mWebField.setOnClickListener(new WebClickListener(socialWeb.getLinkUrl()));
        }
    }

    private void checkPhone(TextView tv) {
        String phoneNumber = tv.getText().toString();

        final String formattedPhone = PhoneNumberUtils.formatNumber(
                phoneNumber);
        // Only when formatNumber returns text is the number restyled and made tappable.
        // ACTION_DIAL fills in the dialer without placing the call.
        if (formattedPhone != null) {
            //append the "tel:" prefix before calling
            //user can click on the number to make a call to service number
            tv.setTextColor(Color.BLUE);
            tv.setText(formattedPhone);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + formattedPhone));
                    startActivity(intent);
                }
            });
        }
    }

    //set ActionBar
    private void initActionBar() {
        // A host without ActionBarHolder makes the cast throw; the trace is printed and the action
        // bar is left unchanged.
        try {
            String title =
                    NetworkDataSingleton.getInstance().getSettings().getMenuSocialsTitle();
            ((ActionBarHolder) getActivity()).initActionBar(title);
            ((ActionBarHolder) getActivity()).showNotifIcon(false);
        } catch (ClassCastException exc) {
            exc.printStackTrace();
        }
    }

    @Override public void onBack() {
        // Back closes the host activity rather than popping a fragment.
        getActivity().finish();
    }

    /**
     * Sends the single address as EXTRA_EMAIL with a short greeting prefilled; the chooser lets
     * the user pick the mail app.
     */
    public class EmailClickListener implements View.OnClickListener {
        private String mEmailAddress;

        public EmailClickListener(String address) {
            this.mEmailAddress = address;
        }

        @Override public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { mEmailAddress });
            intent.putExtra(Intent.EXTRA_TEXT, "Hello, ");
            startActivity(Intent.createChooser(intent, "Send Email..."));
        }
    }

    /**
     * Opens a social link in whichever app handles ACTION_VIEW for that URI.
     */
    private final class WebClickListener implements View.OnClickListener {

        private String mUrl;

        public WebClickListener(String url) {
            this.mUrl = url;
        }

        @Override public void onClick(View v) {
            if (!mUrl.startsWith("https://") && !mUrl.startsWith("http://")) {
                mUrl = "http://" + mUrl;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            getActivity().startActivity(intent);
        }
    }
}
