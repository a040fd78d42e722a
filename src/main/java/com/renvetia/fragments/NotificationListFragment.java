/*
 * Lists notification groups whose toggles the user can switch, and sends each switch to the server
 * along with the token held by NetworkDataSingleton. Groups are fetched once in onViewCreated, and
 * only when StorageManager reports notifications as enabled. The adapter calls subscribe and
 * unsubscribe, and each sends a request only when online and when both the id and the token are
 * non-null. A failed request sets the row back to its server state through showAsOnServer.
 */
package com.renvetia.fragments;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvetia.R;
import com.renvetia.activities.ActionBarHolder;
import com.renvetia.activities.NotificationsClickable;
import com.renvetia.adapters.NotificationAdapter;
import com.renvetia.adapters.NotificationCallback;
import com.renvetia.datamodels.Fragments;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.CommonUtils;
import com.renvetia.utils.ConstantsOfCompany;
import com.renvetia.utils.preferences.StorageManager;
import com.valrira.appssonnetwork.RestApiManager;
import com.valrira.appssonnetwork.models.NotificationGroups;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists notification groups. The adapter calls back subscribe/unsubscribe for each group toggle.
 */
public class NotificationListFragment extends BaseFragment implements NotificationCallback {

    private NotificationAdapter adapter;
    private ListView notifList;
    private Typeface typeface;
    private ProgressDialog mDialog;
    /**
     * Read in onViewCreated; while it is null, no subscribe or unsubscribe request is sent.
     */
    private String token;
    private StorageManager manager = new StorageManager();

    public static NotificationListFragment newInstance() {
        return new NotificationListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the layout's root are not applied.
        return inflater.inflate(R.layout.fragment_notif_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        token = NetworkDataSingleton.getInstance().getToken();
        boolean isEnabled = manager.isEnabledNotif(getActivity());
        if (isEnabled) {
            // Safe to start before init builds the adapter: onPostExecute runs on the main thread
            // only after onViewCreated has returned. When notifications are disabled, the list
            // stays empty.
            new GetNotificationGroup().execute(token);
        }
        initActionBar();
        initView(view);
        init(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initActionBar() {
        // The host must implement both ActionBarHolder and NotificationsClickable; a failed cast
        // is only logged and skips the steps after it.
        try {
            String title = NetworkDataSingleton.getInstance().getSettings().getSettings();
            ((ActionBarHolder) getActivity()).initActionBar(title);
            ((NotificationsClickable) getActivity()).backClick(Fragments.NOTIFICATION);
            ((ActionBarHolder) getActivity()).showNotifIcon(false);
        } catch (ClassCastException exc) {
            exc.printStackTrace();
        }
    }

    private void initView(View view) {
        notifList = (ListView) view.findViewById(R.id.notif_list);
    }

    private void init(View view) {
        adapter = new NotificationAdapter(getActivity());
        // Set before the adapter is attached, so toggles always reach this fragment's subscribe
        // and unsubscribe.
        adapter.setCallback(this);
        notifList.setAdapter(adapter);
        setTypeface(view);
    }

    private void setTypeface(View view) {
        // Loaded from assets once per fragment instance and reused on later calls.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "typefaces/HelveticaNeue.otf");
        }
        // The layout must contain a TextView with id title.
        TextView tv = (TextView) view.findViewById(R.id.title);
        tv.setTypeface(typeface);
    }


    private void showProgressDialog() {

        // Replaces any earlier dialog reference, so only the latest dialog can be dismissed.
        mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage("Loading post ...");
        mDialog.show();

    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    @Override
    public void onBack() {
        getActivity().finish();
    }

    @Override
    public void subscribe(String id) {
        // Offline, or with a null id or token, nothing is sent and the user is not told.
        if(CommonUtils.hasConnection(getActivity())) {
            if (id != null && token != null) {
                // The task receives id as params[0] and token as params[1].
                new SendSubscribe().execute(id, token);
            }
        }
    }

    @Override
    public void unsubscribe(String id) {
        if(CommonUtils.hasConnection(getActivity())) {
            if (id != null && token != null) {
                new SendUnsubscribe().execute(id, token);
            }
        }
    }

    /**
     * Fetches groups synchronously in the background. A null result, as after a failed request,
     * leaves the adapter unchanged, and the dialog closes either way.
     */
    private class GetNotificationGroup extends AsyncTask<String, Void, List<NotificationGroups>> {

        @Override
        protected List<NotificationGroups> doInBackground(String... params) {
            RestApiManager manager = new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS);
            try {
                // Runs the blocking call on the background thread; a RetrofitError is turned into
                // null.
                return manager.getNotificationSettingsSync(params[0]);
            } catch (RetrofitError e) {
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(List<NotificationGroups> groups) {
            if (groups != null) {
                adapter.update(groups);
            }
            dismissProgressDialog();
        }
    }

    /**
     * After a failed request, shows the group as the server still has it and tells the user.
     */
    private void showAsOnServer(String id, boolean subscribed) {
        // Matches the string id against each group's numeric id, e.g. "12" matches group 12, and
        // sets every match.
        for (int i = 0; i < adapter.getCount(); i++) {
            NotificationGroups group = (NotificationGroups) adapter.getItem(i);
            if (id.equals(Integer.toString(group.getId()))) {
                group.setSubscribed(subscribed);
            }
        }
        adapter.notifyDataSetChanged();
        // Uses the list's context for the toast.
        Toast.makeText(notifList.getContext(), R.string.subscription_not_saved, Toast.LENGTH_SHORT).show();
    }

    private class SendSubscribe extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(final String... params) {
            RestApiManager manager = new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS);
            // The call takes a callback; a failure puts the row back as the server has it, and
            // the dialog does not wait for the outcome.
            manager.subscribeNotificationAsync(params[0], params[1], new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    Log.d("subscribe", "success");
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d("subscribe", "UNsuccess");
                    // The subscribe failed, so the row is shown as not subscribed.
                    showAsOnServer(params[0], false);
                }
            });
            return "";
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(String s) {
            dismissProgressDialog();
        }
    }

    private class SendUnsubscribe extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(final String... params) {
            RestApiManager manager = new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS);
            // As with subscribing, a failure puts the row back as the server has it.
            manager.unsubscribeNotificationAsync(params[0], params[1], new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    Log.d("unsubscribe", "success");
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d("unsubscribe", "UNsuccess");
                    // The unsubscribe failed, so the row is shown as still subscribed.
                    showAsOnServer(params[0], true);
                }
            });
            // The result is not read; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(String s) {
            dismissProgressDialog();
        }

    }
}
