/*
 * Binds News items to rows inflated from item_news; the holder looks up each row's views once by
 * id. The constructor keeps the caller's list. Each bind writes the title, subtitle and date, then
 * loads the picture through Tools from either the URL or the image field. It also starts marquees
 * on the title and subtitle and installs a click listener that hands the row's item and position
 * to the listener that was set. Setting a listener again replaces the earlier one.
 */
package com.mivonia.sinfrontera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.model.News;
import com.mivonia.sinfrontera.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows news rows (image, title, category, date) and reports a tap on a row to the listener that
 * was set.
 */
public class AdapterNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is only a starting value, because the constructor replaces it with the list
     * passed in.
     */
    private List<News> items = new ArrayList<>();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, News obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The list is kept by reference, not copied, and must not be null, since getItemCount calls
     * size on it.
     */
    public AdapterNews(Context context, List<News> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView subtitle;
        public TextView date;
        public View lyt_parent;

        /**
         * The ids are looked up once per holder, not on every bind, so a recycled row reuses the
         * same view references.
         */
        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.card_image);
            title = v.findViewById(R.id.card_title);
            subtitle = v.findViewById(R.id.card_subtitle);
            date = v.findViewById(R.id.card_date);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder creates only OriginalViewHolder, so this check passes for every row.
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final News p = items.get(position);
            view.title.setText(p.title);
            view.subtitle.setText(p.subtitle);
            view.date.setText(p.date);

            // An image value of 0 means the picture comes from the URL.
            if (p.image == 0) {
                Tools.displayImageOriginal(ctx, view.image, p.url);
            } else {
                // A non-zero image goes to the other Tools overload, and the url field is then
                // ignored for this row.
                Tools.displayImageOriginal(ctx, view.image, p.image);
            }

            // Each marquee scrolls only while its view is single-line and selected, so each view
            // gets all three settings. Any exception is printed and the rest of the bind goes on.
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

            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap is ignored. The position is the one captured at
                    // this bind, and every bind installs a new listener.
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
}
