/*
 * Offers four ways to tell others about the app: SMS, email, a Facebook link post and a tweet.
 * onViewCreated sets the action bar title from the loaded network settings and finds the four
 * tappable rows and their titles in the inflated view. It then gives each row its own click
 * listener and applies one font to the titles. Subject and message texts come from CommonUtils,
 * while the Facebook post also reads the profile held by NetworkDataSingleton at click time.
 */
package com.renvetia.fragments;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetia.R;
import com.renvetia.activities.ActionBarHolder;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.CommonUtils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

public class ShareFragment extends BaseFragment {

    /**
     * Root view kept from onCreateView so initViews can look up its children after inflation.
     */
    private View mMainView;

    private RelativeLayout mSmsContainer;
    private RelativeLayout mEmailContainer;
    private RelativeLayout twitterContainer;
    private RelativeLayout facebookContainer;
    private TextView smsTitle;
    private TextView emailTitle;
    private TextView twitterTitle;
    private TextView facebookTitle;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_share, container, false);
        return mMainView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar();
        initViews();
        initListeners();
        init();
    }

    private void initActionBar() {
        // A host activity that does not implement ActionBarHolder makes the cast throw; the trace
        // is printed and the action bar is left as it was.
        try {
            String title =
                    NetworkDataSingleton.getInstance().getSettings().getMenuShareTitle();
            ((ActionBarHolder) getActivity()).initActionBar(title);
            ((ActionBarHolder) getActivity()).showNotifIcon(false);
        } catch (ClassCastException exc) {
            exc.printStackTrace();
        }
    }

    private void initListeners() {
        //set listeners on buttons
        mSmsContainer.setOnClickListener(new SMSClickListener());
        mEmailContainer.setOnClickListener(new EmailClickListener());
        facebookContainer.setOnClickListener(new FBClickListener());
        twitterContainer.setOnClickListener(new TwitterClickListener());
    }

    private void initViews() {
        //buttons
        twitterContainer = (RelativeLayout) mMainView.findViewById(R.id.twitter_container);
        facebookContainer = (RelativeLayout) mMainView.findViewById(R.id.facebook_container);
        mEmailContainer = (RelativeLayout) mMainView.findViewById(R.id.email_container);
        mSmsContainer = (RelativeLayout) mMainView.findViewById(R.id.sms_container);
        twitterTitle = (TextView) mMainView.findViewById(R.id.twitter_title);
        facebookTitle = (TextView) mMainView.findViewById(R.id.facebook_title);
        emailTitle = (TextView) mMainView.findViewById(R.id.email_title);
        smsTitle = (TextView) mMainView.findViewById(R.id.sms_title);
    }

    private void init() {
        setTypefaces();
    }

    private void setTypefaces() {
        // Loaded from assets on each call, which here is once per view creation.
        Typeface typeface =
                Typeface.createFromAsset(getActivity().getAssets(), "typefaces/HelveticaNeue.otf");
        twitterTitle.setTypeface(typeface);
        facebookTitle.setTypeface(typeface);
        emailTitle.setTypeface(typeface);
        smsTitle.setTypeface(typeface);
    }

    @Override public void onBack() {
        // Back finishes the host activity instead of returning to an earlier fragment.
        getActivity().finish();
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }



    private final class FBClickListener implements View.OnClickListener {
        /**
         * Both store links are read when the row is tapped, so a profile loaded after the screen
         * opened is still used.
         */
        @Override public void onClick(View v) {
            String googlePlayLink =
                    NetworkDataSingleton.getInstance().getProfile().getGooglePlayUrl();
            String appstoreLink =
                    NetworkDataSingleton.getInstance().getProfile().getAppstoreUrl();
            String companyLink = "http://company.example/";
            String linkForShare;
            if (googlePlayLink != null && !googlePlayLink.isEmpty()
                    && (googlePlayLink.contains("http://") || googlePlayLink.contains("https://"))) {
                linkForShare = googlePlayLink;
            } else if (appstoreLink != null && !appstoreLink.isEmpty()
                    && (appstoreLink.contains("http://") || appstoreLink.contains("https://"))) {
                linkForShare = appstoreLink;
            } else {
                linkForShare = companyLink;
            }

            // Uri.parse rejects null, so a profile that is not loaded yet shares no image.
            String logo = NetworkDataSingleton.getInstance().getProfile().getLogoUrl();
            // The post uses the chosen link as its URL, the shared subject as its title and the
            // shared message as its description.
            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(
                    linkForShare))
                    .setContentTitle(CommonUtils.getSubjectTxt())
                    .setContentDescription(CommonUtils.getMessageTxt())
                    .setImageUrl(logo == null ? null : Uri.parse(logo))
                    .build();

            ShareDialog shareDialog = new ShareDialog(getActivity());
            // AUTOMATIC leaves it to the Facebook SDK to pick between the native app dialog and a
            // web dialog.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }
    }

    private final class TwitterClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            // Opens the Twitter composer with the tweet-specific message prefilled; the user still
            // edits and sends it.
            TweetComposer.Builder builder = new TweetComposer.Builder(getActivity())
                    .text(CommonUtils.getMessageTxtForTW());
            builder.show();
        }
    }

    private final class SMSClickListener implements View.OnClickListener {
        @Override public void onClick(View arg0) {
            // Passes the shared message to CommonUtils, with the host activity as context.
            CommonUtils.sendSms(getActivity(), CommonUtils.getMessageTxt());
        }
    }

    private final class EmailClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            // Uses the same subject and message as the Facebook post, with null for the address
            // argument.
            CommonUtils.sendEmail(getActivity(), null, CommonUtils.getSubjectTxt(),
                    CommonUtils.getMessageTxt());
        }
    }
}
