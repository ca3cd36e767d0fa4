/*
 * Serializable category with an id and a display name.
 */
package com.salesforce.android.cases.core.model;

import java.io.Serializable;

public interface Category extends Serializable {
    String getId();

    String getCategoryName();
}
