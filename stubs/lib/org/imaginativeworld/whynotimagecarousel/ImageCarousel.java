// Stand-in for org.imaginativeworld.whynotimagecarousel.ImageCarousel (the image carousel library
// is not served): one ViewPager2 page per item showing its image through Glide, taps reported to
// the listener, and a move to the next item every few seconds while the registered lifecycle is
// resumed.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.ArrayList;
import java.util.List;

public class ImageCarousel extends FrameLayout {

    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<CarouselItem> data = new ArrayList<>();
    private CarouselListener carouselListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
            }
            handler.postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    /**
     * The AttributeSet goes only to FrameLayout, so the library's own XML attributes, such as
     * autoPlay or showCaption, are not read here.
     */
    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setAdapter(new PageAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Auto play runs from ON_RESUME until the next event (ON_PAUSE). */
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            handler.removeCallbacks(autoPlay);
            if (event == Lifecycle.Event.ON_RESUME) {
                // Auto play always starts on resume here, whereas the library moves pages by
                // itself only when autoPlay is set.
                handler.postDelayed(autoPlay, AUTO_PLAY_DELAY);
            }
        });
    }

    public void setData(List<CarouselItem> data) {
        this.data = data;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setCarouselListener(CarouselListener carouselListener) {
        this.carouselListener = carouselListener;
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The caption is never drawn here, whereas the library shows captions by default.
            CarouselItem item = data.get(position);
            ImageView image = (ImageView) holder.itemView;
            Glide.with(image.getContext()).load(item.getImageUrl()).into(image);
            image.setOnClickListener(v -> {
                if (carouselListener != null) {
                    carouselListener.onClick(position, item);
                }
            });
            image.setOnLongClickListener(v -> {
                if (carouselListener != null) {
                    carouselListener.onLongClick(position, item);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
