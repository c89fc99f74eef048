/*
 * Shows each cart row stored in the local database as a list row with its name, category, image,
 * quantity, total and a package picker, and lets the user change the quantity in place. Binding a
 * row first loads that product's package names into the packageItems field and then hands that
 * field to the spinner, so those two calls must stay in that order. The plus and minus buttons
 * work out a new count and total, write them through updateCart, which also asks CartFragment to
 * recompute its grand total, and then redraw the two labels. Reaching a count of zero instead
 * opens a confirmation that deletes through CartFragment and reports the outcome with Main's
 * toast.
 */
package norteto.tz.com.fcc.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.fcc.activity.Main;
import norteto.tz.com.fcc.fragment.CartFragment;
import norteto.tz.com.fcc.model.Cart;
import norteto.tz.com.fcc.model.CartDao;
import norteto.tz.com.fcc.model.PackageDao;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Works on the caller's list of cart rows, reading it by position on every bind and click rather
 * than keeping its own copy.
 */
public class AdapterListCart extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept so that every bind can query the packages of that row's product.
     */
    private final DaoSession daoSession;
    private CartDao cartDao;
    private PackageDao packageDao;
    /**
     * Replaced on every bind, so between binds it holds only the package names of the row bound
     * last.
     */
    private List<String> packageItems;
    /**
     * Default-locale number format, so a total of 4500.0 shows as "4,500" in an English locale.
     */
    private NumberFormat nf;

    public void setOnItemClickListener(final AdapterListCart.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, List<String> packages, int position);
    }

    private AdapterListCart.OnItemClickListener mOnItemClickListener;
    private ArrayList<Cart> items;
    private Context ctx;
    CartFragment cartFragment;
    private String packages;

    /**
     * The context is used for dialogs, toasts and Glide, and it is cast to Main in confirmDelete
     * and updateCart, so it must be that activity.
     */
    public AdapterListCart(Context context, ArrayList<Cart> items, CartFragment cartFragment, String packages) {
        this.items = items;
        ctx = context;
        this.cartFragment = cartFragment;
        this.packages = packages;

        // The application context must be a NorteToApp, or this cast throws when the adapter is
        // built.
        daoSession = ((NorteToApp) ctx.getApplicationContext()).getDaoSession();
        cartDao = daoSession.getCartDao();

        packageItems = new ArrayList<>();

        nf = NumberFormat.getInstance();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView addBtn, removeBtn;
        public Spinner packageSpinner;
        public TextView cartItemPrice;
        public ImageView image;
        public TextView cartProdName, cartCatName, cartItemCount, cartProdUnit, cartTotalPrice;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);

            addBtn = v.findViewById(R.id.addBtn);
            removeBtn = v.findViewById(R.id.removeBtn);

            packageSpinner = v.findViewById(R.id.packageSpinner);

            image = v.findViewById(R.id.image);
            cartProdName = v.findViewById(R.id.cartProdName);
            cartCatName = v.findViewById(R.id.cartCatName);
            cartItemCount = v.findViewById(R.id.cartItemCount);
            cartProdUnit = v.findViewById(R.id.cartProdUnit);
            cartTotalPrice = v.findViewById(R.id.cartTotalPrice);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_items, parent, false);
        return new AdapterListCart.OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AdapterListCart.OriginalViewHolder) {
            AdapterListCart.OriginalViewHolder view = (AdapterListCart.OriginalViewHolder) holder;

            // A missing or empty name is set to "" explicitly, so a recycled row never keeps the
            // previous row's name.
            if (items.get(position).getCartProdName() != null && !(items.get(position).getCartProdName().equals(""))) {
                view.cartProdName.setText(items.get(position).getCartProdName());
            } else {
                view.cartProdName.setText("");
            }

            // Must come before addItemsToSpinner, which reads the packageItems field this call
            // rebuilds.
            fetchPackageByProductId(items.get(position).getCartProdId());

            addItemsToSpinner(view, packageItems);

            // Disk caching is left to Glide; the spinner drawable shows while loading and the
            // cloud drawable shows if the load fails.
            Glide.with(ctx)
                    .load(items.get(position).getCartProdImage())
                    .apply(RequestOptions
                            .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_progress_spinner))
                    .apply(RequestOptions.errorOf(R.drawable.ic_cloud_error))
                    .into(view.image);

            view.cartCatName.setText(items.get(position).getCartCatName());
            // The price prefix string, the formatted total and the unit are joined: a total of
            // 4500.0 with unit "kg" gives the prefix, then "4,500 /kg".
            view.cartTotalPrice.setText(ctx.getString(R.string.tshs) + nf.format(items.get(position).getCartTotalPrice()) + " /" + items.get(position).getCartProdUnit());
            view.cartItemCount.setText(Integer.toString(items.get(position).getCartItemCount()));

            view.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            view.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    try {
                        // The new total is the new count times the unit price: a count of 2 at
                        // 1500.0 becomes 3 and 4500.0.
                        int newCount = items.get(position).getCartItemCount() + 1;
                        double countPrice = newCount * items.get(position).getCartItemPrice();

                        try {
                            Log.e("countPrice?: ", String.valueOf(countPrice));
                            // Adding one gives zero only if the stored count was -1; that case
                            // goes to the delete confirmation instead of being saved.
                            if (newCount == 0) confirmDelete(position);
                            else {
                                updateCart(items.get(position).getId(), newCount, countPrice);

                                // The labels are read back from items.get(position) once
                                // updateCart has run.
                                view.cartItemCount.setText(Integer.toString(items.get(position).getCartItemCount()));
                                // The same form as onBindViewHolder, with the " /unit" suffix.
                                view.cartTotalPrice.setText(ctx.getString(R.string.tshs) + nf.format(items.get(position).getCartTotalPrice()) + " /" + items.get(position).getCartProdUnit());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            view.removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    try {
                        // A count already below 1 is not lowered further; the label is only
                        // redrawn with the stored value.
                        if (items.get(position).getCartItemCount() < 1) {
                            view.cartItemCount.setText(Integer.toString(items.get(position).getCartItemCount()));
                        } else {
                            // A count of 1 becomes 0 here, which opens confirmDelete; nothing is
                            // written unless the user confirms.
                            int newCount = items.get(position).getCartItemCount() - 1;
                            double countPrice = newCount * items.get(position).getCartItemPrice();

                            try {
                                if (newCount == 0) confirmDelete(position);
                                else {
                                    updateCart(items.get(position).getId(), newCount, countPrice);

                                    view.cartItemCount.setText(Integer.toString(items.get(position).getCartItemCount()));
                                    view.cartTotalPrice.setText(ctx.getString(R.string.tshs) + nf.format(items.get(position).getCartTotalPrice()) + " /" + items.get(position).getCartProdUnit());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh ArrayAdapter over the list passed in on each bind; an empty list gives an
     * empty spinner, and a selection is only logged.
     */
    private void addItemsToSpinner(OriginalViewHolder holder, List<String> packages) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, packages);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.packageSpinner.setAdapter(spinnerArrayAdapter);

        holder.packageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("items?: ", parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Asks before removing a row: the dialog can't be dismissed by tapping outside it, Yes deletes
     * by the row's database id through CartFragment, and No just closes the dialog.
     */
    private void confirmDelete(final int position) {
        //Alert Dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);

        // Setting Dialog Title
        alertDialogBuilder.setTitle(ctx.getString(R.string.cart_confirm_delete));
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // CartFragment reports success as a boolean, which chooses between the
                        // success and failure toast shown through Main.
                        if (cartFragment.deleteItem(items.get(position).getId())) {
                            ((Main) ctx).displayToast(ctx.getString(R.string.cart_item_delete_success), R.color.bootstrap_brand_success);
                        } else {
                            ((Main) ctx).displayToast(ctx.getString(R.string.item_not_deleted), R.color.bootstrap_brand_danger);
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // Create an alert dialog box
        AlertDialog alertDialog = alertDialogBuilder.create();

        // Show alert dialog
        alertDialog.show();

    }

    @Override
    public int getItemCount() {
        // An empty cart logs a message and returns 0; otherwise it returns the list size.
        if (items.size() == 0) {
            Log.e("return?: ", "item none");
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Adds up the stored row totals, fractions kept: 1200.7 + 300.6 gives 1501.3.
     */
    public double grandTotal() {
        double sum = 0;
        for (int i = 0; i < items.size(); i++) {
            sum = sum + items.get(i).getCartTotalPrice();
        }

        return sum;
    }

    //    Updates cart in the database
    private boolean updateCart(Long id, int itemCount, double totalPrice) {
        boolean result = false;
        try {
            // Looks the row up by id with unique(), so at most one Cart comes back; if none
            // matches, a warning toast is shown and false is returned.
            Cart cart = cartDao.queryBuilder().where(CartDao.Properties.Id.eq(id)).build().unique();
            if (cart != null) {
                cart.setCartItemCount(itemCount);
                cart.setCartTotalPrice(totalPrice);

                // Count and total are written together, so the stored total always matches the new
                // count.
                cartDao.update(cart);
                result = true;

                // Runs only after a successful update, so the fragment recomputes its grand total
                // from the saved rows.
                cartFragment.setGrandTotal();
            } else {
                ((Main) ctx).displayToast(ctx.getString(R.string.cart_id_doesnt_exist), R.color.bootstrap_brand_warning);
            }
        } catch (Exception e) {
            // Any failure in the lookup or update is printed, and the method returns false.
            e.printStackTrace();
        }

        return result;
    }

    private void fetchPackageByProductId(long id) {
        // Loads every package whose product id matches the row's product.
        List<norteto.tz.com.fcc.model.Package> packages = daoSession.getPackageDao().queryBuilder().where(PackageDao.Properties.ProductId.eq(id)).list();

        // Each row gets its own list so packages of other products don't show up
        packageItems = new ArrayList<>();
        // The "-choose package" entry is added first, only when packages exist; a product with
        // none gets an empty list with no prompt.
        if (packages.size() != 0) {
            packageItems.add(("-choose package"));
            for (norteto.tz.com.fcc.model.Package productPackage : packages) {
                packageItems.add(productPackage.getPackageName());
            }
        }
    }
}
