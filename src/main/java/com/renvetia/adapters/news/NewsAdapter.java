package com.renvetia.adapters.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetia.R;
import com.renvetia.RenvetiaApplication;
import com.valrira.appssonnetwork.models.Post;

import java.util.List;

/**
 * Rows of the news feed. It shows the very list it is given, so sorting that list afterwards
 * reorders the rows, and it reports when the last row is shown so the next page can load.
 */
public abstract class NewsAdapter extends BaseAdapter {

    public interface OnEndListListener {
        void onEnd();
    }

    protected final Context context;
    private final List<Post> posts;
    private final OnEndListListener endListListener;

    public NewsAdapter(Context context, List<Post> posts, OnEndListListener endListListener) {
        this.context = context;
        this.posts = posts;
        this.endListListener = endListListener;
    }

    public void clearPosts() {
        posts.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Post> newPosts) {
        posts.addAll(newPosts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);
        }
        Post post = posts.get(position);
        ((TextView) view.findViewById(R.id.news_date)).setText(post.getPostedAt());
        ((TextView) view.findViewById(R.id.news_title)).setText(getTitle(post));
        ((TextView) view.findViewById(R.id.news_text)).setText(post.getText());
        RenvetiaApplication.getsImageLoader().displayImage(post.getImageUrl(),
                (ImageView) view.findViewById(R.id.news_image), RenvetiaApplication.getmImageOptions(true));
        if (position == posts.size() - 1 && endListListener != null) {
            endListListener.onEnd();
        }
        return view;
    }

    /**
     * The row's heading, which each source names in its own way.
     */
    protected abstract String getTitle(Post post);
}
