/*
 * Binds a list of Order objects into RecyclerView rows that show the order number, price, creation
 * time, review and rating, plus an expandable detail section and buttons. onCreateViewHolder
 * inflates the row and caches its views in OriginalViewHolder, and onBindViewHolder fills them
 * each time a row comes into view. Expanded rows are tracked in a set keyed by Order rather than
 * by holder, so a recycled holder is re-collapsed or re-expanded on every bind. The rating, price
 * and delivered buttons cast the context to OrderListActivity and call it, so the adapter must be
 * built with that activity as its context. A row animates only the first time its position is
 * reached, with the scroll listener deciding which animation id is used.
 */
package norteto.tz.com.fcc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.activity.OrderListActivity;
import norteto.tz.com.fcc.model.Order;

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

public class AdapterCustomerListOrder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored by reference, not copied, so changes the caller makes to it show
     * up after a notify call.
     */
    private ArrayList<Order> items;
    private int animation_type = 0;
    private Context ctx;
    /**
     * Highest position already animated. Starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;
    /**
     * Stays true until the RecyclerView first reports a scroll state change, and nothing sets it
     * back.
     */
    private boolean on_attach = true;
    /**
     * The orders whose rows are expanded, kept per order; every other row binds collapsed.
     */
    private final Set<Order> isOrderListExpanded = new HashSet<>();

    private OnItemClickListener mOnItemClickListener;
    private NumberFormat nf;


    public interface OnItemClickListener {
        void onItemClick(View view, ArrayList<Order> orderList, int pos);
    }

    /**
     * The listener may stay null; row taps are then ignored by the null check in the click
     * handler.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView orderImage;
        TextView orderNumber;
        TextView price;
        TextView createdDate;
        TextView giveRatings;
        TextView viewList;
        TextView deliveredStatus;
        TextView reviewText;
        ImageView bt_expand;
        public View lyt_parent;
        LinearLayout lyt_expand;
        MaterialRippleLayout deliveredBtn;
        RatingBar ratingBar;

        OriginalViewHolder(View v) {
            super(v);
            orderImage = v.findViewById(R.id.orderImage);
            orderNumber = v.findViewById(R.id.orderNumber);
            price = v.findViewById(R.id.price);
            createdDate = v.findViewById(R.id.createdTime);
            giveRatings = v.findViewById(R.id.giveRatings);
            viewList = v.findViewById(R.id.viewList);
            deliveredStatus = v.findViewById(R.id.deliveredStatus);
            reviewText = v.findViewById(R.id.reviewText);
            bt_expand = v.findViewById(R.id.bt_expand);
            ratingBar = v.findViewById(R.id.ratingBar);
            deliveredBtn = v.findViewById(R.id.deliveredBtn);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            lyt_expand = v.findViewById(R.id.lyt_expand);
        }
    }

    public AdapterCustomerListOrder(Context context, ArrayList<Order> items, int animation_type) {
        this.items = items;
        this.ctx = context;
        this.animation_type = animation_type;
        nf = NumberFormat.getInstance();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_customer_order_item, parent, false);
        return new AdapterCustomerListOrder.OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final Order order = items.get(position);
            // Z expects a numeric offset such as +0300. The output drops the milliseconds and
            // offset and is printed in the device's default time zone.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = null;
            try {
                d = inputDateFormat.parse(order.getCreatedTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing failed, d is still null here and the field is left blank.
            String formattedDate = d != null ? outputDateFormat.format(d) : "";
            view.orderNumber.setText(order.getOrderNumber());
            // nf uses the default locale's grouping, so 12500 prints as "12,500" in an English
            // locale, appended to the label string.
            view.price.setText(ctx.getString(R.string.total_tshs) + nf.format(order.getPrice()));
            view.createdDate.setText(formattedDate);
            view.reviewText.setText(ctx.getString(R.string.review) + order.getReview());
            Glide.with(ctx)
                    .load(R.drawable.ic_history)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_progress_spinner))
                    .apply(RequestOptions.errorOf(R.drawable.ic_cloud_error))
                    .into(view.orderImage);


            // A non-zero rating means the order was reviewed: show the review and stars and hide
            // the prompt to rate.
            if (order.getRating() != 0) {
                view.reviewText.setVisibility(View.VISIBLE);
                view.ratingBar.setVisibility(View.VISIBLE);
                view.giveRatings.setVisibility(View.GONE);
            } else {
                view.reviewText.setVisibility(View.GONE);
                view.ratingBar.setVisibility(View.GONE);
                view.giveRatings.setVisibility(View.VISIBLE);
            }


            // The delivered state overrides the prompt: an undelivered order never shows
            // giveRatings. For example, delivered with rating 0 shows the prompt, while
            // undelivered with rating 0 hides the prompt, stars and review.
            if (order.isDeliveredStatus()) {
                view.deliveredStatus.setText(ctx.getString(R.string.delivered_status));
                if (order.getRating() != 0) {
                    view.ratingBar.setVisibility(View.VISIBLE);
                    view.giveRatings.setVisibility(View.GONE);
                } else {
                    view.ratingBar.setVisibility(View.GONE);
                    view.giveRatings.setVisibility(View.VISIBLE);
                }
            } else {
                view.deliveredStatus.setText(ctx.getString(R.string.not_delivered_status));
                view.giveRatings.setVisibility(View.GONE);
            }

            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items, position);
                    }
                }
            });

            // Opens the rating dialog in OrderListActivity for this row's order id; a context of
            // any other type fails the cast.
            view.giveRatings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrderListActivity) ctx).showDialogRating(items.get(position).getOrderId());
                }
            });

            // Tapping the price shows the order's items together with the same formatted total.
            view.price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrderListActivity) ctx).showOrderProductItemDialog(nf.format(order.getPrice()), order.getOrderItemArrayList());
                }
            });

            view.bt_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vd) {
                    // Flips this order's state; the value returned by toggleLayoutExpand becomes
                    // its new state.
                    boolean show = NortetoEndpoints.toggleLayoutExpand(!isOrderListExpanded.contains(order), vd, view.lyt_expand);
                    if (show) isOrderListExpanded.add(order); else isOrderListExpanded.remove(order);

                }
            });

            // Visibility is set explicitly on every bind because a recycled holder keeps whatever
            // state its previous row left.
            if (isOrderListExpanded.contains(order)) {
                view.lyt_expand.setVisibility(View.VISIBLE);
            } else {
                view.lyt_expand.setVisibility(View.GONE);
            }
            // Resets the arrow to match the stored state for this order each time the row is
            // bound.
            NortetoEndpoints.toggleArrow(isOrderListExpanded.contains(order), view.bt_expand, false);

            // Sends the order number straight to OrderListActivity, with no confirmation step in
            // this adapter.
            view.deliveredBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vd) {
                    ((OrderListActivity) ctx).confirmDeliveredOrder(items.get(position).getOrderNumber());
                }
            });

            // Rounds to the nearest whole star, with halves going up: 3.5 becomes 4 and 3.4
            // becomes 3.
            int rating = (int) Math.round(order.getRating());
            view.ratingBar.setRating(rating);

            // Called last, after the row's content is set.
            setAnimation(view.itemView, position);

        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Any scroll state change, even the first drag, switches later animations to id -1.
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
     * Example: the first screen binds positions 0 to 5 with ids 0 to 5; after a scroll, position 6
     * gets id -1; scrolling back to 3 does nothing because 3 is not above lastPosition.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            int animation_id = on_attach ? position : -1;
            NortetoEndpoints.animate(viewToAnimate, animation_id, animation_type);
            lastPosition = position;
        }
    }

}
