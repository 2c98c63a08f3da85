// Stand-in (declaration only) for the Material components chip: only its background drawable.
package com.google.android.material.chip;

import android.graphics.drawable.Drawable;

public class Chip {

    /** The chip's drawable, or null. */
    public Drawable chipDrawable;
}
