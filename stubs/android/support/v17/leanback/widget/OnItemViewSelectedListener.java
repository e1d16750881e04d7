// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.widget;

public interface OnItemViewSelectedListener extends BaseOnItemViewSelectedListener<Row> {
    @Override
    void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                        RowPresenter.ViewHolder rowViewHolder, Row row);
}
