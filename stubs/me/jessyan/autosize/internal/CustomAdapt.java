// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CustomAdapt). Not the library: written
// from the project's calls. A screen that names its own design size: getSizeInDp() along the width
// (isBaseOnWidth) or the height.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
