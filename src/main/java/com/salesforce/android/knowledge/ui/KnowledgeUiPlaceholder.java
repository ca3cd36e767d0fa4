/*
 * Declares an empty final class with no members or behavior.
 */
package com.salesforce.android.knowledge.ui;

public final class KnowledgeUiPlaceholder {
    
}
