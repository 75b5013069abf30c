package app.adapter;

import com.valnonix.chainge.android.entity.ContactModel;

/**
 * Receives clicks on contacts of the contact list adapter.
 */
public interface ContactClickListener {

  /**
   * Called with the bound contact when its row is tapped.
   */
  void onContactClick(ContactModel data);
}
