/*
 * Adds nothing to ImageAdRenderer; the view binder goes straight to the superclass constructor.
 */
package com.tormevex.tradio;

import com.calmetra.voatingli.ImageAdRenderer;
import com.tormevex.sdk.nativeads.ViewBinder;

/** The radio lists' ad renderer. */
public class AdRenderer extends ImageAdRenderer {
    public AdRenderer(ViewBinder viewBinder) {
        super(viewBinder);
    }
}
