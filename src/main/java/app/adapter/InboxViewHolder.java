/*
 * Caches one inbox row's child views so getView skips repeated lookups.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InboxViewHolder{
    TextView dateView, contentView, titleView, timeView, notesView;
    ImageView avatar,typeIcon, statusIcon, thumbnail;
}
