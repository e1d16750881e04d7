/*
 * Shows categories in a RecyclerView, each as a background image with a name, and reports clicks
 * to a single listener. setList replaces the data and sorts it by ordering and then by name.
 * onBindViewHolder stores each Result on its item view so the one shared click listener can read
 * it back. Images load through Glide bound to the fragment, with a black drawable for missing or
 * failed images. Focus turns a card's image grayscale and marks its name as selected.
 */
package com.pelmetor.landing;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.pelmetor.R;
import com.pelmetor.common.api.models.Result;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.databinding.LayoutCategoryItemBinding;
import com.pelmetor.util.GlideConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private Context mContext;
    private RequestManager mRequestManager;
    private LayoutInflater mInflater;
    private CategorySelectListener mListener;
    private List<Result> mData = new ArrayList<>();
    private Drawable mBlackDrawable;

    /**
     * A single listener is shared by every item. It depends on onBindViewHolder having set the
     * item's Result as the view tag, and it does nothing when no listener is set.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Result category = (Result) v.getTag();
            if (CategoryAdapter.this.mListener != null) {
                CategoryAdapter.this.mListener.onCategorySelected(category);
            }
        }
    };

    public void setCategoryListener(CategorySelectListener l) {
        mListener = l;
    }

    public interface CategorySelectListener {
        void onCategorySelected(Result category);
    }

    /**
     * Glide.with(fragment) ties image requests to the fragment's lifecycle. Stable ids are
     * enabled, so getItemId must return a distinct id for each category.
     */
    public CategoryAdapter(Fragment fragment) {
        mContext = fragment.getContext();
        mInflater = LayoutInflater.from(mContext);
        mRequestManager = Glide.with(fragment);
        setHasStableIds(true);
        mBlackDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.black));
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutCategoryItemBinding binding =
                DataBindingUtil.inflate(mInflater, R.layout.layout_category_item, parent, false);
        binding.getRoot().setOnClickListener(mClickListener);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
        LayoutCategoryItemBinding binding = holder.mBinding;
        Result data = mData.get(position);
        holder.itemView.setTag(data);
        // With no image URL, any load still pending on this recycled view is cleared first so it
        // cannot later replace the black background.
        if (StringUtils.isEmpty(data.getButtonImage())) {
            Glide.clear(binding.categoryBackIv);
            binding.categoryBackIv.setImageDrawable(mBlackDrawable);
        } else {
            mRequestManager.load(data.getButtonImage())
                .placeholder(mBlackDrawable)
                .error(mBlackDrawable)
                .animate(GlideConfiguration.getDefaultAnim())
                .diskCacheStrategy(GlideConfiguration.getDiskStrategy())
                .into(binding.categoryBackIv);
        }
        binding.categoryNameTv.setText(data.getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // The category id serves as the stable id, so two categories with the same id would
        // confuse RecyclerView's item tracking.
        return mData.get(position).getId().intValue();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Stop any loads
        Glide.clear(holder.mBinding.categoryBackIv);
    }

    /**
     * A linear scan over the sorted list. The result is a position valid for this adapter, or -1
     * when no category has that id.
     */
    public int indexOf(int categoryId) {
        for (int i = 0; i < mData.size(); ++i) {
            if (mData.get(i).getId().intValue() == categoryId) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        LayoutCategoryItemBinding mBinding;
        ColorMatrixColorFilter mFilter;

        public ViewHolder(LayoutCategoryItemBinding binding) {
            super(binding.getRoot());
            itemView.setOnFocusChangeListener(this);
            mBinding = binding;
            // Setting saturation to 0 produces a grayscale matrix. The filter is built once per
            // holder and reused on every focus change.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            mFilter = new ColorMatrixColorFilter(matrix);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mBinding.categoryNameTv.setSelected(hasFocus);
            // Passing null removes the filter, which restores full color when focus leaves the
            // item.
            mBinding.categoryBackIv.setColorFilter(hasFocus ? mFilter : null);
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show. A null argument leaves the list empty.
     */
    public void setList(List<Result> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        Collections.sort(mData, new CategoryComparator());
        notifyDataSetChanged();
    }

    private static class CategoryComparator implements Comparator<Result> {
        @Override
        public int compare(Result lhs, Result rhs) {
            // Sorts by ordering ascending and compares names only on ties. Example: orderings 2
            // and 5 give -3, so the entry with 2 comes first. Two entries with ordering 3 fall
            // back to alphabetical order of their names.
            return (lhs.getOrdering() == rhs.getOrdering()) ?
                    lhs.getName().compareTo(rhs.getName()) : (lhs.getOrdering() - rhs.getOrdering());
        }
    }
}
