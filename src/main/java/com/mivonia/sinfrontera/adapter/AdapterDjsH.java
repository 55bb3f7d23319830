/*
 * Binds CardViewVid items to round host photos with names in a RecyclerView. The constructor keeps
 * the caller's list, and getItemCount reads its size. Each bind sets the name and picks the photo
 * source from the image field. It then starts a marquee on the name and installs a click listener
 * that passes the item and its position to the listener set through setOnItemClickListener, if one
 * is set.
 */
package com.mivonia.sinfrontera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.sinfrontera.databinding.ItemDjsHBinding;
import com.mivonia.sinfrontera.model.CardViewVid;
import com.mivonia.sinfrontera.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the hosts as round photos with their names, and reports a tap on a host to the listener
 * that was set.
 */
public class AdapterDjsH extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is only a starting value, because the constructor replaces it with the given
     * list.
     */
    private List<CardViewVid> items = new ArrayList<>();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, CardViewVid obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The list is kept by reference and must not be null, since getItemCount and every bind read
     * it.
     */
    public AdapterDjsH(Context context, List<CardViewVid> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ItemDjsHBinding binding;

        public OriginalViewHolder(ItemDjsHBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDjsHBinding binding = ItemDjsHBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OriginalViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder creates only OriginalViewHolder, so this check passes for every row.
        if (holder instanceof OriginalViewHolder) {
            final ItemDjsHBinding view = ((OriginalViewHolder) holder).binding;
            final CardViewVid p = items.get(position);
            view.cardTitle.setText(p.title);

            // An image value of 0 means the picture comes from the URL.
            if (p.image == 0) {
                Tools.displayImageOriginal(ctx, view.cardImage, p.url);
            } else {
                // A non-zero image goes to the other Tools overload, and the url field is then not
                // used for this row.
                Tools.displayImageOriginal(ctx, view.cardImage, p.image);
            }

            // A marquee scrolls only on a single-line view that is selected, so all three settings
            // are needed. Any exception from them is printed and the row stays bound.
            try {
                view.cardTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                view.cardTitle.setSelected(true);
                view.cardTitle.setSingleLine(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            view.lytParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until a listener is set. The listener is rebuilt on each
                    // bind, so the captured position matches the row being shown.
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
