/*
 * Lists categories in a RecyclerView and opens the next screen when a row is tapped, with the src
 * value given at construction deciding both what a row shows and where a tap leads. With src 1 a
 * row shows the main category name and opens the sub-category list for its id; with src 2 it shows
 * the sub-category name and opens the product list for that sub-category. Any other value shows
 * only the sample image, sets no text, and ignores taps. Rows are bound from mFilteredList, a copy
 * of items that getFilter replaces with the categories whose sub-category name matches a query.
 */
package norteto.tz.com.fcc.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.activity.ProductListActivity;
import norteto.tz.com.fcc.activity.SubCategoryListActivity;
import norteto.tz.com.fcc.model.Category;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdapterListCategory extends RecyclerView.Adapter<AdapterListCategory.ViewHolder> implements Filterable {
    private JSONArray subCategoryList;
    /**
     * The list actually shown and counted; it starts as a full copy of items and is swapped out by
     * each filter result.
     */
    private ArrayList<Category> mFilteredList = null;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, List<String> subCategoryPImage, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private ArrayList<Category> items;
    private Context ctx;
    /**
     * Chooses the display and click mode: 1 for main categories, 2 for sub-categories, anything
     * else for the image-only fallback.
     */
    private int src;

    /**
     * Copies items into mFilteredList, so filtering never changes the caller's list.
     */
    public AdapterListCategory(Context context, ArrayList<Category> items, int sourceClicked) {
        this.items = items;
        ctx = context;
        src = sourceClicked;
        mFilteredList = new ArrayList<>();
        mFilteredList.addAll(items);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView catName;
        MaterialRippleLayout lyt_parent;

        ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            catName = v.findViewById(R.id.name);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_items, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Binding reads mFilteredList, the list shown, which getItemCount counts too.
        final Category category = mFilteredList.get(position);
        Log.e("Catesss?: ", String.valueOf(category.getMainCatName()));
        Log.e("CatesImges?: ", String.valueOf(category.getMainCatImage()));

        if (src == 1) {
            Log.e("srcClicked1?: ", category.getMainCatName());
            holder.catName.setText(category.getMainCatName());

            // Every main category loads its image, so a recycled row does not keep the last one.
            if (category.getMainCatId() == 1) {
                // Uses the main category image when it is not empty and falls back to the sample
                // product image otherwise; the image is scaled to 100 by 100 and center-cropped,
                // with a transparent placeholder and error image.
                Glide.with(ctx).load(Uri.parse((!(category.getMainCatImage().isEmpty())
                        && !(category.getMainCatImage().equals(""))) ?
                        category.getMainCatImage() : NortetoEndpoints.sampleProdImgUrl))
                        .apply(RequestOptions.overrideOf(100, 100))
                        .apply(RequestOptions.centerCropTransform())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.placeholderOf(R.color.transparent))
                        .apply(RequestOptions.errorOf(R.color.transparent))
                        .into(holder.image);
            } else {
                Log.e("srcClicked2?: ", category.getMainCatName());

                Glide.with(ctx).load(Uri.parse((!(category.getMainCatImage().isEmpty())
                        && !(category.getMainCatImage().equals(""))) ?
                        category.getMainCatImage() : NortetoEndpoints.sampleProdImgUrl))
                        .apply(RequestOptions.overrideOf(100, 100))
                        .apply(RequestOptions.centerCropTransform())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.placeholderOf(R.color.transparent))
                        .apply(RequestOptions.errorOf(R.color.transparent))
                        .into(holder.image);
            }
        } else if (src == 2) {
            Log.e("src2?: yes...", category.getMainCatName());

            // In this mode the text is the sub-category name, while the image still comes from the
            // main category image field.
            holder.catName.setText(category.getSubCatName());

            Glide.with(ctx).load(Uri.parse((!(category.getMainCatImage().isEmpty())
                    && !(category.getMainCatImage().equals(""))) ?
                    category.getMainCatImage() : NortetoEndpoints.sampleProdImgUrl))
                    .apply(RequestOptions.overrideOf(100, 100))
                    .apply(RequestOptions.centerCropTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.placeholderOf(R.color.transparent))
                    .apply(RequestOptions.errorOf(R.color.transparent))
                    .into(holder.image);
        } else {
            // No text is set in this branch, so a recycled row keeps the name it showed before.
            Log.e("else?: ", category.getMainCatName());
            // display image
            Glide.with(ctx).load(Uri.parse((NortetoEndpoints.sampleProdImgUrl))
            )
                    .apply(RequestOptions.overrideOf(100, 100))
                    .apply(RequestOptions.centerCropTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.placeholderOf(R.color.transparent))
                    .apply(RequestOptions.errorOf(R.color.transparent))
                    .into(holder.image);
        }

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row with src 1 opens the sub-category list and passes the main
                // category's name and id.
                if (src == 1) {
                    Log.e("srcClicked11?: ", category.getMainCatName());

                    Intent intent = new Intent(ctx, SubCategoryListActivity.class);
                    intent.putExtra("mainCategoryNameChoosen", category.getMainCatName());
                    intent.putExtra("mainCategoryIdChoosen", category.getMainCatId());
                    ctx.startActivity(intent);
                } else if (src == 2) {
                    Log.e("srcClicked222?: ", category.getMainCatName());

                    // Tapping a row with src 2 opens the product list and passes the
                    // sub-category's name and id.
                    Intent intent = new Intent(ctx, ProductListActivity.class);
                    intent.putExtra("categoryNameChoosen", category.getSubCatName());
                    intent.putExtra("categoryIdChoosen", category.getSubCatId());
                    intent.putExtra("clickSrc", 0);
                    ctx.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // Filtering runs on a background thread and only reads items.
                String charString = charSequence.toString();
                // The matches go into a new list, built on this background thread from items, which
                // is left whole, so an empty query gives all of it again.
                ArrayList<Category> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {
                    filteredList.addAll(items);
                } else {
                    for (Category category : items) {
                        // Matching is on the sub-category name whatever src is, ignoring case: the
                        // query "seed" matches "Maize Seeds".
                        if (category.getSubCatName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(category);
                        }
                    }
                }

                // Both the list and its size are returned; publishResults uses only the list.
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // On the main thread: the matches become the list shown, and the list is redrawn.
                mFilteredList = (ArrayList<Category>) filterResults.values;
                // The whole list is redrawn, because the new results may differ at any position.
                notifyDataSetChanged();
            }
        };
    }
}
