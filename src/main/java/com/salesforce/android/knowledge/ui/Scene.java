package com.salesforce.android.knowledge.ui;

/**
 * Scenes of the knowledge UI.
 */
public enum Scene {
    /**
     * Constant order fixes each ordinal, so add new scenes at the end if ordinals are stored or
     * compared.
     */
    SCENE_NONE,
    SCENE_HOME,
    SCENE_ARTICLE_LIST,
    SCENE_CATEGORY_DETAIL,
    SCENE_ARTICLE_DETAIL,
    SCENE_SEARCH,
}
