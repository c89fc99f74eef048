/*
 * Binds DeliveryOrder objects into RecyclerView rows that show client name, phone, address, order
 * number, total, time and rating, with an expandable section, a call button and a mark-delivered
 * button. The constructor keeps the list it is given as items and takes a snapshot copy as
 * mFullList. getFilter searches the snapshot by client name, address or phone and replaces items
 * with the matches, so every bind, click and count works on the filtered list. Expanded rows are
 * tracked by order in a set, independent of holders, and re-applied on each bind. Delivery
 * confirmation and the item dialog go through OrderListActivity, so the context must be that
 * activity.
 */
package norteto.tz.com.fcc.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.activity.OrderListActivity;
import norteto.tz.com.fcc.model.DeliveryOrder;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class AdapterDeliveryListOrder extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Starts as the caller's list and is replaced by the filter's result list; getItemCount and
     * every bind read it.
     */
    private ArrayList<DeliveryOrder> items;
    /**
     * A copy of the full list that items starts with; the filter searches it, never items.
     */
    private ArrayList<DeliveryOrder> mFullList = null;
    private int animation_type = 0;
    private Context ctx;
    /**
     * Highest position animated so far. It is not reset when the filter changes items, so
     * positions already reached do not animate again.
     */
    private int lastPosition = -1;
    /**
     * True until the first scroll state change is reported.
     */
    private boolean on_attach = true;
    /**
     * The orders whose rows are expanded; every other row binds collapsed.
     */
    private final Set<DeliveryOrder> isOrderListExpanded = new HashSet<>();

    /**
     * May be null, in which case row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    private NumberFormat nf;


    public interface OnItemClickListener {
        void onItemClick(View view, ArrayList<DeliveryOrder> orderList, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView orderImage;
        TextView customerName;
        TextView clientName;
        TextView clientAddress;
        TextView clientPhoneNo;
        TextView orderNumber;
        TextView price;
        TextView createdDate;
        TextView giveRatings;
        TextView reviewText;
        TextView viewList;
        TextView deliveredStatus;
        ImageView bt_expand;
        public View lyt_parent;
        LinearLayout lyt_expand;
        MaterialRippleLayout deliveredBtn;
        RatingBar ratingBar;
        ImageView callCustomer;

        OriginalViewHolder(View v) {
            super(v);
            orderImage = v.findViewById(R.id.orderImage);
            customerName = v.findViewById(R.id.customerName);
            clientName = v.findViewById(R.id.clientName);
            clientAddress = v.findViewById(R.id.clientAddress);
            clientPhoneNo = v.findViewById(R.id.clientPhoneNo);
            orderNumber = v.findViewById(R.id.orderNumber);
            price = v.findViewById(R.id.price);
            createdDate = v.findViewById(R.id.createdTime);
            giveRatings = v.findViewById(R.id.giveRatings);
            reviewText = v.findViewById(R.id.reviewText);
            viewList = v.findViewById(R.id.viewList);
            deliveredStatus = v.findViewById(R.id.deliveredStatus);
            bt_expand = v.findViewById(R.id.bt_expand);
            ratingBar = v.findViewById(R.id.ratingBar);
            deliveredBtn = v.findViewById(R.id.deliveredBtn);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            lyt_expand = v.findViewById(R.id.lyt_expand);
            callCustomer = v.findViewById(R.id.callCustomer);
        }
    }

    /**
     * mFullList is filled once here, so orders the caller adds to its list later are not searched
     * by the filter.
     */
    public AdapterDeliveryListOrder(Context context, ArrayList<DeliveryOrder> items, int animation_type) {
        this.items = items;
        this.ctx = context;
        this.animation_type = animation_type;
        nf = NumberFormat.getInstance();
        mFullList = new ArrayList<DeliveryOrder>();
        mFullList.addAll(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_delivery_order_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            // Rows are read from items, the shown list, which publishResults replaces with the
            // filter's matches.
            final DeliveryOrder order = items.get(position);
            // The offset pattern Z needs a numeric zone such as +0300. The output drops
            // milliseconds and offset and uses the device's default zone.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = null;
            try {
                d = inputDateFormat.parse(order.getDateCreated());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // d is null after a parse failure; the date is then left blank.
            String formattedDate = d != null ? outputDateFormat.format(d) : "";

            // The call button is shown for every row, whether or not a phone number is set.
            view.callCustomer.setVisibility(View.VISIBLE);
            view.customerName.setText(order.getClientName());
            view.clientName.setText(ctx.getString(R.string.client_name) + order.getClientName());
            view.clientPhoneNo.setText(ctx.getString(R.string.phone_number) + order.getClientPhoneNo());
            view.clientAddress.setText(ctx.getString(R.string.address) + order.getClientAddress());
            view.orderNumber.setText(order.getOrderNo());
            // The total is formatted with the default locale's grouping, for example 12500 becomes
            // "12,500" after the label.
            view.price.setText(ctx.getString(R.string.total_tshs) + nf.format(order.getOrderTotalPrice()));
            view.createdDate.setText(formattedDate);
            view.reviewText.setText(ctx.getString(R.string.review) + order.getReview());
            Glide.with(ctx)
                    .load(R.drawable.ic_history)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_progress_spinner))
                    .apply(RequestOptions.errorOf(R.drawable.ic_cloud_error))
                    .into(view.orderImage);


            // Only the stars depend on the rating here; a rating of 0 hides them.
            if (order.getRatings() != 0) {
                view.ratingBar.setVisibility(View.VISIBLE);
            } else {
                view.ratingBar.setVisibility(View.GONE);
            }


            // Marking delivered is offered only while the order is undelivered.
            if (!order.isDelivered()) {
                view.deliveredBtn.setVisibility(View.VISIBLE);
            } else {
                view.deliveredBtn.setVisibility(View.GONE);
            }



            // Passes items, which may be the filtered list, so pos indexes into the rows the user
            // sees.
            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items, position);
                    }
                }
            });

            // Opens the item list dialog with the formatted total.
            view.viewList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrderListActivity) ctx).showOrderProductItemDialog(nf.format(order.getOrderTotalPrice()), order.getOrderItemArrayList());
                }
            });

            // Flips this order's stored state to whatever toggleLayoutExpand returns.
            view.bt_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vd) {
                    boolean show = NortetoEndpoints.toggleLayoutExpand(!isOrderListExpanded.contains(order), vd, view.lyt_expand);
                    if (show) isOrderListExpanded.add(order); else isOrderListExpanded.remove(order);
                }
            });

            // Re-applied on every bind so a recycled holder does not keep the previous row's
            // expansion.
            if (isOrderListExpanded.contains(order)) {
                view.lyt_expand.setVisibility(View.VISIBLE);
            } else {
                view.lyt_expand.setVisibility(View.GONE);
            }
            // Sets the arrow to the stored state for this order.
            NortetoEndpoints.toggleArrow(isOrderListExpanded.contains(order), view.bt_expand, false);

            // Asks for confirmation first. Yes sends the order number at this position to
            // OrderListActivity, and No only closes the dialog.
            view.deliveredBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vd) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setTitle(ctx.getString(R.string.confirm_delivery_order));
                    builder.setCancelable(true)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((OrderListActivity) ctx).confirmDeliveredOrder(items.get(position).getOrderNo());
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });

            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // FLAG_ACTIVITY_NEW_TASK allows starting it from a non-activity context.
            view.callCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getClientPhoneNo()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
            });

            // Rounds to the nearest whole star, with halves going up: 4.5 becomes 5.
            int rating = (int) Math.round(order.getRatings());
            view.ratingBar.setRating(rating);

            setAnimation(view.itemView, position);

        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Any scroll state change turns off the position-based animation id for all later rows.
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
        return items.size();
    }

    /**
     * Each position animates at most once, and only while moving past the furthest position
     * reached. Before the first scroll the id is the position; after it, the id is -1.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            int animation_id = on_attach ? position : -1;
            NortetoEndpoints.animate(viewToAnimate, animation_id, animation_type);
            lastPosition = position;
        }
    }


    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, but every one reads the same mFullList and writes
        // the same items.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();

                // Runs off the main thread, so it only reads the full list and builds a new one;
                // an empty query gives the full list.
                ArrayList<DeliveryOrder> filteredList = mFullList;
                // For an empty query filteredList stays mFullList itself, so afterwards items and
                // mFullList are the same list object.
                if (!charString.isEmpty()) {

                    filteredList = new ArrayList<>();

                    for (DeliveryOrder order : mFullList) {
                        // Case-insensitive substring match on any of three fields. For example,
                        // the query "071" keeps every order whose phone number contains 071,
                        // whatever its name or address.
                        if (order.getClientName().toLowerCase().contains(charString.toLowerCase()) || order.getClientAddress().toLowerCase().contains(charString.toLowerCase())
                                || order.getClientPhoneNo().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(order);
                        }

                    }

                }

                // count mirrors the size of the list placed in values.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // On the main thread: the matches become the rows drawn. A filter that threw (a
                // null field) hands over no values and leaves the rows as they were.
                if (filterResults.values != null) items = (ArrayList<DeliveryOrder>) filterResults.values;
                // The whole list may have changed, so every row is rebound rather than notifying
                // single items.
                AdapterDeliveryListOrder.this.notifyDataSetChanged();
            }

        };
    }

}
