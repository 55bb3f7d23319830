/*
 * Shows a list of CardViewVid entries in a RecyclerView, one row per entry, each inflated from
 * item_topten_v. Each row gets its title, subtitle and position text, plus an image taken either
 * from a resource id or from a url. The title and subtitle are made to scroll as single-line
 * marquees. Only the row's "more" button reports taps, and it does so through an optional listener
 * that receives the tapped view, the entry and its index.
 */
package com.mivonia.sinfrontera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.model.CardViewVid;
import com.mivonia.sinfrontera.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdapterTopTenV extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor always replaces this empty list with the one passed in, so a null argument
     * makes getItemCount throw a NullPointerException.
     */
    private List<CardViewVid> items = new ArrayList<>();

    private Context ctx;
    /**
     * Stays null until setOnItemClickListener is called, and taps on "more" are silently ignored
     * until then.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, CardViewVid obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterTopTenV(Context context, List<CardViewVid> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView subtitle;
        public TextView pos;
        public ImageButton more;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.card_image);
            title = v.findViewById(R.id.card_title);
            subtitle = v.findViewById(R.id.card_subtitle);
            pos = v.findViewById(R.id.card_pos);
            more = v.findViewById(R.id.more);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only so the row's layout params resolve; attachToRoot is false
        // because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topten_v, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            // The holder is reused across positions, so every field set below must be set on every
            // bind, or values from an earlier row would show.
            final CardViewVid p = items.get(position);
            view.title.setText(p.title);
            view.subtitle.setText(p.subtitle);
            view.pos.setText(p.pos);

            // A resource id of 0 means the entry has no bundled image, so the url is loaded
            // instead; an entry with image 0 and a url loads the url, and any nonzero id wins over
            // the url.
            if (p.image == 0) {
                Tools.displayImageOriginal(ctx, view.image, p.url);
            } else {
                Tools.displayImageOriginal(ctx, view.image, p.image);
            }

            // A marquee only scrolls while the view is single-line and selected, so all three
            // calls are needed per view; any exception here is only logged and the row still
            // binds.
            try {
                view.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                view.title.setSelected(true);
                view.title.setSingleLine(true);
                view.subtitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                view.subtitle.setSelected(true);
                view.subtitle.setSingleLine(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new listener replaces the old one on each bind and captures this bind's position,
            // so items.get(position) reads the entry at that index when the tap happens.
            view.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getItemCount() - 1.
     */
    public CardViewVid getItem(int i) {
        return items.get(i);
    }
}
