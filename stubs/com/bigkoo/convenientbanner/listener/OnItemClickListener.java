// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner). Not the library: written from
// the project's calls. Told which banner page was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
