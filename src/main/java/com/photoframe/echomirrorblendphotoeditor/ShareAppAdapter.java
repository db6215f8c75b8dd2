/*
 * Shows one RecyclerView row per ShareAppItem with the app's name, and a tap opens an ACTION_VIEW
 * intent for the Play Store details page of that item's package name. The list is kept by
 * reference, not copied, so whoever changes it must notify the adapter.
 */
package com.photoframe.echomirrorblendphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoframe.echomirrorblendphotoeditor.model.ShareAppItem;
import com.photoframe.echomirrorblendphotoeditor.util.SBApp;

import java.util.ArrayList;

/**
 * A row per app with its name. A tap opens the app's store page.
 */
public class ShareAppAdapter extends RecyclerView.Adapter<ShareAppAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<ShareAppItem> apps;

    public ShareAppAdapter(Activity activity, ArrayList<ShareAppItem> apps, int screen, SBApp app) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row layout's size attributes apply.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_share_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShareAppItem item = apps.get(position);
        holder.name.setText(item.getName());
        // The listener is replaced on every bind because holders are recycled; it captures this
        // bind's item, so a tap on a reused row opens the app that row now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + item.getPackageName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
