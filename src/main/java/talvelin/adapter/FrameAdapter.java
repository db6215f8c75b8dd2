/*
 * Fills a grid from a FrameItem list, drawing each cell from the bitmap that FrameLoader stores in
 * SBApp.frameThumbnails under the small image's resource id, or from the resource itself when none
 * is stored yet. A tap passes the cell's current adapter position to the FrameSelectListener,
 * which resolves it against its own list, so that list and items must keep the same order.
 */
package talvelin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoframe.echomirrorblendphotoeditor.R;
import com.photoframe.echomirrorblendphotoeditor.util.SBApp;

import talvelin.listener.FrameSelectListener;
import talvelin.model.FrameItem;

import java.util.ArrayList;

/**
 * A grid cell per frame showing its small image. A tap reports the cell's position.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<FrameItem> items;
    private final SBApp app;
    private final FrameSelectListener listener;

    public FrameAdapter(Context context, ArrayList<FrameItem> items, SBApp app, FrameSelectListener listener) {
        this.context = context;
        this.items = items;
        this.app = app;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FrameItem item = items.get(position);
        // FrameLoader may not have decoded this one yet; the resource is the same image.
        Bitmap thumbnail = app.frameThumbnails.get(item.getSmallImage());
        if (thumbnail != null) {
            holder.image.setImageBitmap(thumbnail);
        } else {
            holder.image.setImageResource(item.getSmallImage());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind; it is
                // RecyclerView.NO_POSITION (-1) once the holder is detached, and is passed on as
                // is.
                listener.onFrameSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_frame);
        }
    }
}
