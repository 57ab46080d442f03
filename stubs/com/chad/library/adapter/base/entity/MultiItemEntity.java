// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): MultiItemEntity.
// Not the library: written from the project's calls. An item that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
