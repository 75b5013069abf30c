/*
 * Receives the country whose row was tapped in CountryAdapter.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.CountryModel;

public interface CountryListener {
    void onCountryClick(CountryModel item);
}
