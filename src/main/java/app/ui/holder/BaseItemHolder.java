package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of ItemAdapter: its views are looked up once, when the holder is made, and bind fills them.
 */
public abstract class BaseItemHolder<T> extends RecyclerView.ViewHolder {

    public BaseItemHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    protected abstract void initViews(View itemView);

    public abstract void bind(T data);
}
