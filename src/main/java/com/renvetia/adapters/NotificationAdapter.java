/*
 * Backs a list of notification groups, one row each, showing the group name and a check mark when
 * subscribed. update() copies in a new list and refreshes the view. getView() reuses rows through
 * a ViewHolder and binds both the display state and a fresh click listener for the current item.
 * Tapping a row toggles it and reports the group id as a string to the NotificationCallback set
 * through setCallback().
 */
package com.renvetia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetia.R;
import com.valrira.appssonnetwork.models.NotificationGroups;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    private List<NotificationGroups> listNotif;
    private Typeface typeface;
    private Context context;
    private LayoutInflater inflater;
    private NotificationCallback callback;

    public NotificationAdapter(Context context) {
        this.context = context;
        listNotif = new ArrayList<NotificationGroups>();
        inflater = LayoutInflater.from(context);
        // The typeface is loaded from assets once here and shared by every row, rather than loaded
        // on each getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "typefaces/HelveticaNeue.otf");
    }

    @Override
    public int getCount() {
        return listNotif.size();
    }

    @Override
    public Object getItem(int position) {
        return listNotif.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever update() replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        NotificationGroups item = listNotif.get(position);
        if (view == null) {
            // Only newly inflated rows get their views looked up and the typeface set; recycled
            // rows take their holder from the view tag.
            view = inflater.inflate(R.layout.notif_item_adapter, null);
            holder = new ViewHolder();
            initViews(view, holder);

            holder.name.setTypeface(typeface);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // rebind the listener so a recycled row acts on its current item
        initListeners(holder, item);
        setData(holder, item);
        return view;
    }

    private void initListeners(ViewHolder holder, NotificationGroups item){

        boolean isChecked = item.getSubscribed();

        // The listener gets the subscription state as it was at bind time and keeps its own copy
        // from then on.
        holder.background.setOnClickListener(new ItemClickListener(holder, item.getId(), isChecked));
    }

    private void setData(ViewHolder holder, NotificationGroups item){
        holder.name.setText(item.getName());
        boolean isChecked = item.getSubscribed();

        if (isChecked) {
            holder.checked.setVisibility(View.VISIBLE);
            holder.background.setBackgroundResource(R.drawable.sidebar_bg_pre_dark);
        } else {
            holder.checked.setVisibility(View.GONE);
            // A fully transparent colour clears the highlight drawable that a recycled, previously
            // subscribed row may still carry.
            holder.background.setBackgroundColor(Color.argb(0, 255, 255, 255));
        }
    }

    private void initViews(View view, ViewHolder holder){
        holder.background = (RelativeLayout)view.findViewById(R.id.bg);
        holder.checked = (ImageView) view.findViewById(R.id.notif_checked);
        holder.name = (TextView) view.findViewById(R.id.name);
    }


    /**
     * A null list is ignored and the current rows stay. Otherwise the adapter keeps its own list,
     * so later additions or removals in the caller's list are not shown.
     */
    public void update(List<NotificationGroups> data){
        if (data != null) {
            listNotif.clear();
            listNotif.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setCallback(NotificationCallback callback){
        this.callback = callback;
    }



    private class ViewHolder{
        private TextView name;
        private ImageView checked;
        private RelativeLayout background;
    }

    /**
     * Toggles one row. An unsubscribed row calls subscribe, shows the check and highlight, and
     * flips the listener's flag; a subscribed row does the reverse. The NotificationGroups item
     * itself is not changed, so after a rebind the row shows the item's stored state again.
     * setCallback must be called before any tap, because callback is used without a null check.
     */
    private class ItemClickListener implements View.OnClickListener{

        private ViewHolder holder;
        private boolean isChecked;
        private Integer id;

        public ItemClickListener(ViewHolder holder, Integer id, boolean isChecked){
            this.holder = holder;
            this.id = id;
            this.isChecked = isChecked;
        }

        @Override
        public void onClick(View v) {

            if (!isChecked) {
                callback.subscribe(Integer.toString(id));
                holder.checked.setVisibility(View.VISIBLE);
                holder.background.setBackgroundResource(R.drawable.sidebar_bg_pre_dark);

                isChecked = true;
            } else {
                callback.unsubscribe(Integer.toString(id));
                holder.checked.setVisibility(View.GONE);
                holder.background.setBackgroundColor(Color.argb(0, 255, 255, 255));

                isChecked = false;
            }

        }
    }
}
