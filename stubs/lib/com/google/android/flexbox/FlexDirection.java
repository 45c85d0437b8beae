// Stand-in for flexbox-layout (com.google.android.flexbox.FlexDirection), which no registry
// serves here. The direction of the main axis; only the row direction is used by the app.
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
}
