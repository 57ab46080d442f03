// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner). Not the library: written from
// the project's calls. Makes a new Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
