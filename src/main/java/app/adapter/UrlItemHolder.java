/*
 * Shows a titled URL row and copies the shown URL to the clipboard when the row is tapped.
 * setContext must be called before a tap, since the copy helper receives the stored context.
 */
package app.adapter;

import app.ui.holder.BaseItemHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ClipboardUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.BaseDataModel;

public class UrlItemHolder extends BaseItemHolder<BaseDataModel> {
    private LinearLayout itemLayout;
    private TextView urlText;
    private TextView titleText;
    private Context context;

    /**
     * Copies the text currently displayed, which bind sets from the model's URL.
     */
    private void onCopyClick(View view) {
        String url = urlText.getText().toString();
        ClipboardUtils.copyToClipboard(context, url);
    }

    @Override
    public void bind(BaseDataModel model) {
        titleText.setText(model.getTitle());
        urlText.setText(model.getUrl());
    }

    @Override
    protected void initViews(View parent) {
        itemLayout = parent.findViewById(R.id.layout_url_item);
        titleText = parent.findViewById(R.id.txt_title);
        urlText = parent.findViewById(R.id.txt_url);

        // The whole item layout is the tap target, so a tap anywhere on the row copies.
        itemLayout.setOnClickListener(this::onCopyClick);
    }

    public UrlItemHolder(View itemView) {
        super(itemView);
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
