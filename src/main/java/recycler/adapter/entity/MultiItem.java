package recycler.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of a multi-type list adapter: its view type comes from {@link #getItemType()}. */
public interface MultiItem extends MultiItemEntity {
}
