package norteto.tz.com.fcc.activity;

/**
 * Listener for the end of a product list. AdapterListProduct only holds a field of this type and
 * calls nothing on it, so it has no methods.
 */
public interface OnBottomReachedListener {
}
