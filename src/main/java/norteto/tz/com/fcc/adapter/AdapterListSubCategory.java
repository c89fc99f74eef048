/*
 * Shows subcategories as rows of name and image, and a tap on a row starts ProductListActivity
 * with that subcategory's name and id and clickSrc 0. Rows are drawn from mFilteredList, which
 * starts as a copy of items and is swapped for each filter result, while items stays the full set
 * the filter searches.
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
import norteto.tz.com.fcc.model.SubCategory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterListSubCategory extends RecyclerView.Adapter<AdapterListSubCategory.ViewHolder> implements Filterable {

    /**
     * Kept by reference and read only by the filter, so later changes to the caller's list reach
     * the screen only when a filter runs again.
     */
    private ArrayList<SubCategory> items;
    /**
     * The list actually shown and counted; replaced whole, never edited in place, by
     * publishResults.
     */
    private ArrayList<SubCategory> mFilteredList = null;
    private int src;

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, List<String> obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterListSubCategory(Context context, ArrayList<SubCategory> items,  int src) {
        this.items = items;
        this.ctx = context;
        this.src = src;


        mFilteredList = new ArrayList<>();
        mFilteredList.addAll(items);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView catName, count;
        public View lyt_parent;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            catName = view.findViewById(R.id.name);
            lyt_parent = view.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_items, parent, false);
        return new ViewHolder(v);
    }

    // replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Binding reads mFilteredList, the list shown, which getItemCount counts too.
        final SubCategory subCategory = mFilteredList.get(position);

        Log.e("srcClicked22?: ", subCategory.getSubCatName());

        holder.catName.setText(subCategory.getSubCatName());


        // Rendering the image
        Glide.with(ctx)
                .load(Uri.parse(subCategory.getSubCatImage().isEmpty() || subCategory.getSubCatImage().equals("")?
                        NortetoEndpoints.sampleProdImgUrl:  subCategory.getSubCatImage()))
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions.overrideOf(100, 90))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_progress_spinner))
                .apply(RequestOptions.errorOf(R.drawable.ic_cloud_error))
                .into(holder.image);


        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("srcClicked222?: ", subCategory.getSubCatName());

                // clickSrc 0 makes the product adapter in the started screen cast its context to
                // ProductListActivity.
                Intent intent = new Intent(ctx, ProductListActivity.class);
                intent.putExtra("categoryNameChoosen", subCategory.getSubCatName());
                intent.putExtra("categoryIdChoosen", subCategory.getSubCatId());
                intent.putExtra("clickSrc", 0);

                ctx.startActivity(intent);
            }
        });

    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts the shown list, not items, so a filter with no matches gives zero rows.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                String charString = charSequence.toString();
                // The matches go into a new list, built on this background thread from items, which
                // is left whole, so an empty query gives all of it again.
                ArrayList<SubCategory> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {
                    filteredList.addAll(items);
                } else {
                    for (SubCategory cat : items) {
                        // Case-insensitive substring match on the name only, e.g. "be" matches
                        // "Beans".
                        if (cat.getSubCatName().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(cat);
                        }
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // On the main thread: the matches become the list shown.
                mFilteredList = (ArrayList<SubCategory>) results.values;
                notifyDataSetChanged();
            }
        };
    }

}
