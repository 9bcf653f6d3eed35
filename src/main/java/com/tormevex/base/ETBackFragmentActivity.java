package com.tormevex.base;

/**
 * Base of the screens made of fragments; the same as ETActivity.
 */
public class ETBackFragmentActivity extends ETActivity {
}
