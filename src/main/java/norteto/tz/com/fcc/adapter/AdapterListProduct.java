/*
 * Shows a list of products in a RecyclerView, binding each row's name, price, unit, image and,
 * when src is 1, its category, and tinting the cart icon green when the hosting screen says the
 * product is already in the cart. Taps on a row's cart icon or on the detail dialog's button pass
 * the product to the host activity's addingToCart, which host is picked by clickSrc (0 for
 * ProductListActivity, any other value for Main). Every row is then rebound so the tint is read
 * again. A text filter narrows the shown list against the products given at construction. The add,
 * remove, clear and loading-footer methods edit the shown list for paging, and while the footer
 * flag is set the last row is treated as a loading row.
 */
package norteto.tz.com.fcc.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.fcc.activity.Main;
import norteto.tz.com.fcc.activity.OnBottomReachedListener;
import norteto.tz.com.fcc.activity.ProductListActivity;
import norteto.tz.com.fcc.model.Cart;
import norteto.tz.com.fcc.model.CartDao;
import norteto.tz.com.fcc.model.Product;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterListProduct extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final DaoSession daoSession;
    private CartDao cartDao ;
    private ArrayList<Cart> cartItems;
    /**
     * Copy of the products passed to the constructor and the only list the filter searches, so
     * products appended later through add or addAll are never found by a search.
     */
    private ArrayList<Product> allProductItems;
    private ArrayList<Product> totalCountItems;

    private ArrayList<Product> items;
    /**
     * Passed unchanged to NortetoEndpoints.animate for each newly shown row.
     */
    private int animation_type = 0;
    /**
     * When 1, the category label is made visible and filled; any other value leaves that view as
     * the layout or an earlier bind left it.
     */
    private int src = 0;
    /**
     * Picks the host cast in binding and clicks: 0 casts ctx to ProductListActivity, anything else
     * to Main, so ctx must be that activity or a ClassCastException follows.
     */
    private int clickSrc;
    private int num = 1;

    private Context ctx;
    OnBottomReachedListener onBottomReachedListener;
    private NumberFormat nf;

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on first bind.
     */
    private int lastPosition = -1;
    /**
     * True until the list's first scroll state change; while true each animated row passes its own
     * position to animate, afterwards it passes -1.
     */
    private boolean on_attach = true;


    /**
     * ITEM and LOADING share the values 0 and 1 with VIEW_TYPE_ITEM and VIEW_TYPE_LOADING, which
     * is what lets the switch in onCreateViewHolder match what getItemViewType returns.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int HERO = 2;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and clear; while set, the last
     * position reports the loading type.
     */
    private boolean isLoadingAdded = false;


    /**
     * Row taps are forwarded here with the adapter's own items list and the tapped position; with
     * no listener set, a tap on the row does nothing.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ArrayList<Product> obj, int pos);
    }

    /**
     * The items list is kept by reference, so add, remove, clear and filtering all change the
     * caller's list too. ctx must belong to a NorteToApp application, or the DaoSession cast
     * fails.
     */
    public AdapterListProduct(
            Context mContext,
            ArrayList<Product> items,
            int animation_type,
            int src,
            int clickSrc) {
        this.items = items;
        this.ctx = mContext;
        this.animation_type = animation_type;
        this.src = src;
        this.clickSrc = clickSrc;

        // The copy is taken before any filter runs, so the full set survives the items.clear()
        // done when filter results are published.
        cartItems = new ArrayList<>();
        allProductItems = new ArrayList<>();
        allProductItems.addAll(items);
        totalCountItems = new ArrayList<>();


        daoSession = ((NorteToApp) ctx.getApplicationContext()).getDaoSession();
        cartDao = daoSession.getCartDao();

        // Default-locale formatter, so a price of 12500 reads "12,500" in an English locale.
        nf = NumberFormat.getInstance();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView prodImage, addToCart, addToFav;
        TextView prodName, prodPrice, prodUnit, prodCategory;
        View lyt_parent;

        ProductViewHolder(View view) {
            super(view);
            prodImage = view.findViewById(R.id.prodImage);
            addToCart = view.findViewById(R.id.addToCart);
            addToFav = view.findViewById(R.id.addToFav);
            prodName = view.findViewById(R.id.prodName);
            prodPrice = view.findViewById(R.id.prodPrice);
            prodUnit = view.findViewById(R.id.prodUnit);
            prodCategory = view.findViewById(R.id.prodCategory);
            lyt_parent = view.findViewById(R.id.lyt_parent);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // getItemViewType only returns 0 or 1, so one of the two cases below always runs.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(viewGroup, inflater);
                break;

            case LOADING:
                // The loading row is wrapped in the same ProductViewHolder type; onBindViewHolder
                // binds only type ITEM, so this row keeps its inflated layout untouched.
                View view = inflater.inflate(R.layout.item_progress, viewGroup, false);
                viewHolder = new ProductViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.adapter_product_item, parent, false);
        return new ProductViewHolder(view);
    }

    // This method populates the data into the view
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Product product = items.get(position);
        // Only ITEM rows are bound here; the loading row at the end gets no binding.
        switch (getItemViewType(position)) {
            case ITEM:
                if (viewHolder instanceof ProductViewHolder) {
                    populateItemRows((ProductViewHolder) viewHolder, position);
                } else if (viewHolder instanceof LoadingViewHolder) {
                    showLoadingView((LoadingViewHolder) viewHolder, position);
                }
                break;
        }
    }

    /**
     * Views are recycled, so any field set only under a condition keeps its value from the
     * holder's earlier use. prodCategory is made visible only when src is 1; the green cart tint
     * is applied when the product is already in the cart and cleared when it is not.
     */
    private void populateItemRows(ProductViewHolder view, int position) {
        try {

            // The click listeners below capture this position and read items.get(position) when
            // tapped, so they act on whatever product sits at that index at tap time, which can
            // differ after a filter or removal without a rebind.
            Product product = items.get(position);

            if (src == 1) {
                view.prodCategory.setVisibility(View.VISIBLE);
                view.prodCategory.setText(product.getProductTypeName());
            }

            if (clickSrc == 0) {
                if (((ProductListActivity) ctx).isAlreadyAddedToCart(product.getProductId())) {
                    view.addToCart.setColorFilter(ctx.getResources().getColor(R.color.green_700));
                } else {
                    view.addToCart.clearColorFilter();
                }
            } else {
                if (((Main) ctx).isAlreadyAddedToCart(product.getProductId())) {
                    view.addToCart.setColorFilter(ctx.getResources().getColor(R.color.green_700));
                } else {
                    view.addToCart.clearColorFilter();
                }
            }

            view.prodName.setText(product.getProductName());
            // The R.string.tshs text, a space, then the formatted price, e.g. 12500 gives that
            // text followed by "12,500".
            view.prodPrice.setText(ctx.getString(R.string.tshs)+" "+nf.format(product.getPricePerUnit()));
            // A unit of "kg" shows as "/kg".
            view.prodUnit.setText("/" + product.getProductUnit());

            // Loads at 500x500 with transparent placeholder and error images; into() replaces any
            // earlier load on this recycled ImageView.
            Glide.with(ctx)
                    .load(product.getProductImage())
                    .apply(new RequestOptions().override(500, 500))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.placeholderOf(R.color.transparent))
                    .apply(RequestOptions.errorOf(R.color.transparent))
                    .into(view.prodImage);

            // Listeners are set again on every bind, replacing those left from the holder's
            // previous product.
            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items, position);
                    }
                }
            });

            view.prodImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProductDetails(view, items.get(position));
                }
            });


            view.addToFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateFavs(items.get(position).getProductId(), view);
                    notifyDataSetChanged();

                }
            });

            // After the host adds the product, notifyDataSetChanged rebinds every row so
            // isAlreadyAddedToCart is asked again and the green tint follows the cart.
            view.addToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickSrc == 0) {
                        ((ProductListActivity) ctx).addingToCart(view, items.get(position));
                        notifyDataSetChanged();
                    } else {
                        ((Main) ctx).addingToCart(view, items.get(position));
                        notifyDataSetChanged();
                    }
                }
            });

            // Runs last, after all views of the row are filled.
            setAnimation(view.itemView, position);

        } catch (Resources.NotFoundException e) {
            // A missing colour or string resource is logged and leaves the row only partly bound.
            e.printStackTrace();
        }
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar Would be displayed
        viewHolder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The first scroll state change clears on_attach for the rest of this adapter's life;
        // nothing sets it back to true.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer flag set and 11 items, position 10 reports type 1 and positions 0 to 9
        // report type 0.
        return (position == items.size() - 1 && isLoadingAdded) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            NortetoEndpoints.animate(viewToAnimate, on_attach ? position : -1, animation_type);
            lastPosition = position;
        }
    }

    /**
     * A new dialog is built on every image tap; the holder is passed on to the host's
     * addingToCart, as the row's own cart button does.
     */
    private void showProductDetails(ProductViewHolder viewHolder, Product prod) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_product_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        View parent_view = dialog.findViewById(R.id.parent_view);
        NestedScrollView nestedScrollView = dialog.findViewById(R.id.nested_scroll_view);
        View lyt_expand_description = dialog.findViewById(R.id.lyt_expand_description);
        ImageView image = dialog.findViewById(R.id.prodImage);

        dialog.findViewById(R.id.bt_toggle_description).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The description area starts visible, and the second listener set on
        // bt_toggle_description replaces the first and only sets it visible again.
        dialog.findViewById(R.id.lyt_expand_description).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.bt_toggle_description).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lyt_expand_description.setVisibility(View.VISIBLE);
            }
        });

        // Same hand-off as the row's cart button, picked by clickSrc, followed by a rebind of all
        // rows.
        dialog.findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickSrc == 0) {
                    ((ProductListActivity) ctx).addingToCart(viewHolder, prod);
                    notifyDataSetChanged();
                } else {
                    ((Main) ctx).addingToCart(viewHolder, prod);
                    notifyDataSetChanged();
                }
            }
        });

        Glide.with(ctx)
                .load(Uri.parse(prod.getProductImage()))
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(new RequestOptions().override(500, 500))
                .apply(RequestOptions.placeholderOf(R.color.transparent))
                .apply(RequestOptions.errorOf(R.color.transparent))
                .into(image);

        ((TextView) dialog.findViewById(R.id.prodName)).setText(prod.getProductName());
        ((TextView) dialog.findViewById(R.id.prodDesc)).setText(prod.getProductDesc());
        ((TextView) dialog.findViewById(R.id.prodType)).setText(ctx.getString(R.string.category)+" "+prod.getProductTypeName());

        ((TextView) dialog.findViewById(R.id.prodUnitAndPrice)).setText(ctx.getString(R.string.tshs)+" "+prod.getPricePerUnit()
                + "/" + prod.getProductUnit());

        // Only this button or a back press or outside tap (the dialog is cancelable) closes the
        // dialog.
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void updateFavs(int productId, ProductViewHolder holder) {

    }

    //-----------Search Option-------------------------------------

    @Override
    public Filter getFilter() {
        // The matches are picked into a new list from allProductItems, the products the
        // adapter was made with, which stays whole, so an empty query gives all of them again.
        // getItemCount and binding read items, which takes the matches on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // Matching uses default-locale lower case on both sides and checks for a
                // substring, so "mai" matches a product named "Maize" or a type named "Maize".
                String charString = charSequence.toString();
                ArrayList<Product> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {
                    filteredList.addAll(allProductItems);
                } else {
                    for (Product prod : allProductItems) {
                        // match on product type name or product name
                        if (prod.getProductTypeName().toLowerCase().contains(charString.toLowerCase())
                        || prod.getProductName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(prod);
                        }
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // items is cleared and refilled in place rather than replaced, so the reference
                // handed to the row-click listener stays the same list.
                items.clear();
                items.addAll((ArrayList<Product>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    //==================================================================

    public void add(Product product) {
        // Appended at the end and announced as a single insertion at the new last index.
        items.add(product);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Each product is inserted and announced one at a time through add.
     */
    public void addAll(List<Product> productList) {
        for (Product product : productList) {
            add(product);
        }
    }

    public void remove(Product prod) {
        // indexOf uses Product.equals, so only the first equal product is removed; an absent
        // product changes nothing.
        int position = items.indexOf(prod);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The footer flag is reset first so no row reports the loading type while the list
        // empties.
        isLoadingAdded = false;
        // Removes from the front one row at a time, sending one notifyItemRemoved(0) per item.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the blank Product is appended, so when the insertion is announced
        // its position already reports the loading type.
        isLoadingAdded = true;
        add(new Product());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Removes whatever is last, so this must follow addLoadingFooter with nothing appended
        // since; on an empty list getItem(-1) throws IndexOutOfBoundsException.
        int position = items.size() - 1;
        Product item = getItem(position);
        // items.get returns null only when a null was stored, so a blank footer Product is always
        // removed.
        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Product getItem(int position) {
        return items.get(position);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
