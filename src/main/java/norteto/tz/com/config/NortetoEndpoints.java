/*
 * Gathers the server endpoints, session state, catalogue paging values and small UI helpers that
 * the screens share through static members. The static URLs are concatenated from serverUrl once,
 * when the class loads, while the instance fields are built for each object created. Session
 * fields such as accessToken and loggedIn start null, empty or false until screens assign them.
 * The helpers cover toasts, field errors, email checks, dp conversion and an expand and collapse
 * animation. In that animation, toggleLayoutExpand rotates the arrow and then grows or shrinks the
 * layout.
 */
package norteto.tz.com.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import norteto.tz.com.R;
import norteto.tz.com.fcc.model.User;

import java.util.ArrayList;

/**
 * Server addresses, shared state and small helpers used by the screens.
 * Every URL is built from serverUrl (system property "norteto.server").
 */
public class NortetoEndpoints {

    /**
     * Read from the system property once. Every static URL below takes this value at class load,
     * so assigning serverUrl later only reaches the instance fields of objects created afterwards.
     */
    public static String serverUrl = System.getProperty("norteto.server", "http://localhost:8089");

    // farm registration (MenuActivity, MainActivity, FormAdapter)
    public String ACCESS_TOKEN_PATH = serverUrl + "/api/auth/login";
    /**
     * Instance fields, unlike the static ones, need a NortetoEndpoints object to be read.
     */
    public String appDataDetails = serverUrl + "/api/app/details";
    public static String fetchProductList = serverUrl + "/api/products";
    public static String submitMkulimaDeets = serverUrl + "/api/forms/mkulima";
    public static String submitUsajiliAmcos = serverUrl + "/api/forms/amcos";

    // shop: accounts
    public static String requestToken = serverUrl + "/oauth/token";
    public static String submitRegDetails = serverUrl + "/api/register";
    public static String submitCodeForVerification = serverUrl + "/api/register/verify";
    public static String getDistrictsUrl = serverUrl + "/api/districts";
    public static String getUSerDetailsShortUrl = serverUrl + "/api/users/me";
    public static String customerBalanceAndDetailsUrl = serverUrl + "/api/customers/me/balance";
    public static String getCustomerShipmentsUrl = serverUrl + "/api/customers/me/shipping-address";
    public static String submitShipmentsToUrl = serverUrl + "/api/customers/me/shipping-address";
    public static String getShipmentTypesUrl = serverUrl + "/api/shipment-types";

    // shop: catalogue
    public static String mainCategoryList = serverUrl + "/api/categories";
    /**
     * Ends with "=" so the caller appends the category id; id 5 gives category_id=5.
     */
    public static String filterSubCategoriesByCategoryId = serverUrl + "/api/subcategories?category_id=";
    public static String filterProductByCategory = serverUrl + "/api/products/by-type";
    public static String getProductCountUrl = serverUrl + "/api/products/count";
    /**
     * The three paging pieces join around page and size. Concatenating this, 2,
     * getProductPaginationSize, 10 and getProductPaginationEnd ends in page=2&size=10&sort=id.
     */
    public static String getProductPaginationPage = serverUrl + "/api/products/page?page=";
    public static String getProductPaginationSize = "&size=";
    public static String getProductPaginationEnd = "&sort=id";
    /**
     * Ends with "limit=" so a count such as limitTo is appended directly.
     */
    public static String getMostOrderedProducts = serverUrl + "/api/products/most-ordered?limit=";
    public static String getQuickAvailableProducts = serverUrl + "/api/products/quick-available";
    public static String getLowHighPriceProducts = serverUrl + "/api/products/price-low-high";
    public static String getHighLowPriceProducts = serverUrl + "/api/products/price-high-low";
    /**
     * The image bases end with "/" so a file name is appended directly.
     */
    public static String getProductImagesUrl = serverUrl + "/images/products/";
    public static String getMainCatImagesUrl = serverUrl + "/images/categories/";
    public static String getSubCatImagesUrl = serverUrl + "/images/subcategories/";
    public static String sampleProdImgUrl = serverUrl + "/images/sample-product.jpg";

    // shop: cart and orders
    public static String addItemToCart = serverUrl + "/api/cart/items";
    public static String customerMakeOrder = serverUrl + "/api/orders";
    public static String customerGetMyOrders = serverUrl + "/api/orders/mine";
    public static String submitRatings = serverUrl + "/api/orders/rate";
    public static String getAllDeliveryOrders = serverUrl + "/api/deliveries";
    public static String getAllDeliveryOrdersByDate = serverUrl + "/api/deliveries/by-date";
    public static String confirmDeliveredOrder = serverUrl + "/api/deliveries/confirm";

    // store page opened by the update dialog
    public static String nortetoFccAppUrl = "https://play.google.com/store/apps/details?id=norteto.tz.com";

    // lookup lists filled by MenuActivity from appDataDetails
    public String districts = "";
    public String amcosList = "";
    public String wards = "";
    public String umilikiShambaList = "";
    public String mfumoWakulimaList = "";
    public String mazaoList = "";

    // OAuth client of the shop app (Basic auth on requestToken)
    public static String basicAuthUsername = "norteto-app";
    public static String basicAuthPassword = "norteto-secret";
    // password of the card users (Main's card login), a setting as serverUrl is
    public static String cardUserPassword = System.getProperty("norteto.cardPassword", "YOUR_DEFAULT_PASSWORD");

    // server roles; a user's role is compared with these
    public static String customerRole = "ROLE_CUSTOMER";
    public static String courierRole = "ROLE_DELIVERY";

    // session state
    public static String accessToken = null;
    public static String refreshToken = null;
    public static boolean loggedIn = false;
    public static boolean codeSent = false;
    public static boolean codeSubmitted = false;
    public static boolean waitingResponse = false;
    public static String fccUsername = "";
    public static String fccPassword = "";
    public static String deliveryLoginUsername = "";
    public static String deliveryLoginPassword = "";
    public static ArrayList<User> userDetails = new ArrayList<>();
    public static String customersBalanceAmount = "";
    public static int source = 0;

    // cached lists (raw JSON text)
    public static String districtList = "";
    public static String shipmentTypesList = "";

    // catalogue paging and filters
    public static int pageNo = 1;
    public static int noOfItemsPerPage = 10;
    public static int limitTo = 10;
    public static int choosedCatId = 0;
    public static int totalNoOfProducts = 0;

    // version of this build, the remote config default for "force_update_current_version"
    public static int currentVersion = 2;

    /**
     * The Context is neither stored nor used; the object exists only to reach the instance fields.
     */
    public NortetoEndpoints(Context context) {
    }

    /**
     * Shows the custom toast (toast_custom) with white text on a card of the given colour. The
     * colour is a colour resource id or, as some callers pass, a colour value.
     */
    public static void displayToastGlobal(Context context, String text, int color) {
        // Inflated with a null parent because the layout goes to a Toast, not into a view group.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);

        TextView txt = layout.findViewById(R.id.text);
        txt.setTextColor(Color.WHITE);
        txt.setText(text);

        // ContextCompat.getColor throws Resources.NotFoundException for a number that is not a
        // colour resource id. A raw ARGB value such as 0xFFFF0000 therefore falls into the catch
        // and is used as it is.
        int cardColor;
        try {
            cardColor = ContextCompat.getColor(context, color);
        } catch (Resources.NotFoundException e) {
            cardColor = color;
        }
        CardView lyt = layout.findViewById(R.id.lyt_card);
        lyt.setCardBackgroundColor(cardColor);

        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static void setErrorMsg(String msg, EditText editText) {
        editText.setError(msg);
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void setSystemBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    public static int dpToPx(Context context, int dp) {
        // applyDimension multiplies by the display density and rounding gives whole pixels: 16 dp
        // at density 2.75 is 44 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenHeight() {
        // Comes from the system resources rather than a context, so it needs no activity.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Type 1 fades the view in; position (or -1 for none) staggers the start. Other types leave
     * the view as it is.
     */
    public static void animate(View view, int position, int type) {
        if (type == 1) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(500);
            // Each position adds 100 ms: item 3 starts after 300 ms and, fading over 500 ms, is
            // fully shown at 800 ms. Any negative position starts at once.
            fadeIn.setStartOffset(position < 0 ? 0 : position * 100L);
            view.startAnimation(fadeIn);
        }
    }

    /**
     * Turns the arrow up (180°) when show is true, back to 0° otherwise; with delay it turns
     * in 200 ms. Returns show.
     */
    public static boolean toggleArrow(boolean show, View view, boolean delay) {
        // With no delay the duration is 0, so the arrow jumps. Rotation is absolute, so repeating
        // the same show leaves the arrow where it is.
        view.animate().setDuration(delay ? 200 : 0).rotation(show ? 180 : 0);
        return show;
    }

    /**
     * Turns the arrow button and expands (show) or collapses the layout with an animation.
     * Returns show, the new expanded state.
     */
    public static boolean toggleLayoutExpand(boolean show, View arrow, View layout) {
        toggleArrow(show, arrow, true);
        if (show) {
            expand(layout);
        } else {
            collapse(layout);
        }
        return show;
    }

    private static void expand(final View v) {
        // Measures against the parent's current width with an unspecified height to learn the
        // height the content wants. The parent must already be laid out, or its width is 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        // Height 0 before becoming visible stops the view from showing at full size before the
        // first frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height returns to WRAP_CONTENT, so later content changes
                // can resize the view. Before that it grows linearly: 40% of a 250 px target is
                // 100 px.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Reporting that bounds change makes the framework treat the animation as a size
                // change that needs layout on each frame.
                return true;
            }
        };
        a.setDuration(200);
        v.startAnimation(a);
    }

    private static void collapse(final View v) {
        // Starts from the last measured height, so the view needs to have been laid out before it
        // collapses.
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                    // After hiding, the height goes back to WRAP_CONTENT, so the view does not
                    // keep the final 0 height in its layout params.
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // 300 px at half time gives 300 - 150 = 150 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(200);
        v.startAnimation(a);
    }
}
