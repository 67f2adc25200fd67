package hg.zp.mengnews.base.interfaces;

/**
 * Callback pair for a location lookup: coordinates and an API string on success, no data on
 * failure.
 */
public interface OnLocationListener {

    void onLocSuccess(Double longitude, Double latitude, String locApiString);
    void onLocFail();
}
