/*
 * Binds a list of Category objects to round-icon items in a RecyclerView. The constructor keeps
 * the caller's list itself, and getItemCount reads its size. Each bind sets the title, loads the
 * icon by slug through Tools and attaches one click listener. That listener forwards the tapped
 * item and its position to the listener set through setOnItemClickListener, if there is one.
 */
package com.mivonia.sinfrontera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.sinfrontera.databinding.ItemCategoryBinding;
import com.mivonia.sinfrontera.model.Category;
import com.mivonia.sinfrontera.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the news categories as round icons with their titles, and reports a tap on an item to the
 * listener that was set.
 */
public class AdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is only a starting value, because the constructor always replaces it with the
     * list it is given.
     */
    private List<Category> items = new ArrayList<>();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Category obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The list is used as given, so it must not be null: getItemCount calls size on it. An empty
     * list simply shows no items.
     */
    public AdapterCategory(Context context, List<Category> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ItemCategoryBinding binding;

        public OriginalViewHolder(ItemCategoryBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCategoryBinding b = ItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OriginalViewHolder(b);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder creates only OriginalViewHolder, so this check passes for every row.
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final Category p = items.get(position);
            view.binding.title.setText(p.title);
            // The icon comes from the app's drawables, picked by the category's slug.
            Tools.displayIconCategory(ctx, view.binding.btnCat, p.slug);

            // The round button takes its own taps, so both it and the item report to the listener.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set. A new listener is installed on
                    // every bind, so the captured position is that row's current one.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            };
            view.binding.btnCat.setOnClickListener(click);
            view.binding.lytParent.setOnClickListener(click);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
