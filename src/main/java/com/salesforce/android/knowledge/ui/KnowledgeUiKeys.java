/*
 * Holds the string keys used by the knowledge UI for user actions, responses and data, and every
 * value starts with KNOWLEDGE_UI_. Most keys write that prefix out in full, while the data keys
 * are built from KEY_PREFIX. All of them are compile-time constants, so each class that uses one
 * holds its own copy of the value.
 */
package com.salesforce.android.knowledge.ui;

public class KnowledgeUiKeys {
    /**
     * These search-term keys spell out the prefix themselves, so changing KEY_PREFIX leaves them
     * as they are.
     */
    public static final String USER_INPUT_SEARCH_TERM = "KNOWLEDGE_UI_USER_INPUT_SEARCH_TERM";
    public static final String USER_CLEAR_SEARCH_TERM = "KNOWLEDGE_UI_USER_CLEAR_SEARCH_TERM";

    /**
     * Response keys: each value must stay different from every other key here, since two equal
     * strings could not be told apart by code that compares them.
     */
    public static final String RESPONSE_INITIALIZED_CLIENT = "KNOWLEDGE_UI_RESPONSE_INITIALIZED_CLIENT";
    public static final String RESPONSE_LAUNCHED = "KNOWLEDGE_UI_RESPONSE_LAUNCHED";
    public static final String RESPONSE_CLOSED = "KNOWLEDGE_UI_RESPONSE_CLOSED";
    public static final String RESPONSE_MINIMIZED = "KNOWLEDGE_UI_RESPONSE_MINIMIZED";
    public static final String RESPONSE_MAXIMIZED = "KNOWLEDGE_UI_RESPONSE_MAXIMIZED";
    public static final String RESPONSE_EXPANDED_CATEGORY_HEADER = "KNOWLEDGE_UI_RESPONSE_EXPANDED_CATEGORY_HEADER";
    public static final String RESPONSE_COLLAPSED_CATEGORY_HEADER = "KNOWLEDGE_UI_RESPONSE_COLLAPSED_CATEGORY_HEADER";
    public static final String RESPONSE_LOADED_SUPPORT_HOME_VIEW = "KNOWLEDGE_UI_RESPONSE_LOADED_SUPPORT_HOME_VIEW";
    public static final String RESPONSE_LOADED_CATEGORY_DETAIL_VIEW = "KNOWLEDGE_UI_RESPONSE_LOADED_CATEGORY_DETAIL_VIEW";
    public static final String RESPONSE_LOADED_ARTICLE_LIST_VIEW = "KNOWLEDGE_UI_RESPONSE_LOADED_ARTICLE_LIST_VIEW";
    public static final String RESPONSE_LOADED_MORE_ARTICLES = "KNOWLEDGE_UI_RESPONSE_LOADED_MORE_ARTICLES";
    public static final String RESPONSE_LOADED_ARTICLE_DETAIL_VIEW = "KNOWLEDGE_UI_RESPONSE_LOADED_ARTICLE_DETAIL_VIEW";
    public static final String RESPONSE_LOADED_SEARCH_VIEW = "KNOWLEDGE_UI_RESPONSE_LOADED_SEARCH_VIEW";
    public static final String RESPONSE_LOADED_SEARCH_RESULT = "KNOWLEDGE_UI_RESPONSE_LOADED_SEARCH_RESULT";

    /**
     * It is private, so only this class builds keys from it, and it must match the literal prefix
     * the other constants spell out, or the keys would no longer share one prefix.
     */
    private static final String KEY_PREFIX = "KNOWLEDGE_UI_";

    /**
     * These are joined at compile time. For example, KEY_PREFIX + "DATA_COMMUNITY_URL" gives
     * KNOWLEDGE_UI_DATA_COMMUNITY_URL, and because the result is a constant, callers must be
     * recompiled if it changes.
     */
    public static final String DATA_COMMUNITY_URL = KEY_PREFIX + "DATA_COMMUNITY_URL";
    public static final String DATA_CATEGORY_GROUP_NAME = KEY_PREFIX + "DATA_CATEGORY_GROUP_NAME";
    public static final String DATA_ROOT_CATEGORY_NAME = KEY_PREFIX + "DATA_ROOT_CATEGORY_NAME";
    public static final String DATA_IS_CORE_CLIENT_PROVIDED = KEY_PREFIX + "DATA_IS_CORE_CLIENT_PROVIDED";
    public static final String DATA_IS_IMAGE_PROVIDER_PRESENT = KEY_PREFIX + "DATA_IS_IMAGE_PROVIDER_PRESENT";

    public static final String DATA_CATEGORY_NAME = KEY_PREFIX + "DATA_CATEGORY_NAME";
    public static final String DATA_CATEGORY_LABEL = KEY_PREFIX + "DATA_CATEGORY_LABEL";

    public static final String DATA_ARTICLE_ID = KEY_PREFIX + "DATA_ARTICLE_ID";
    public static final String DATA_ARTICLE_TITLE = KEY_PREFIX + "DATA_ARTICLE_TITLE";

    public static final String DATA_SEARCH_TERM = KEY_PREFIX + "DATA_SEARCH_TERM";

    /**
     * The two scene keys differ only in FROM versus TO, and that keeps their values apart.
     */
    public static final String DATA_KNOWLEDGE_FROM_SCENE = KEY_PREFIX + "DATA_KNOWLEDGE_FROM_SCENE";
    public static final String DATA_KNOWLEDGE_TO_SCENE = KEY_PREFIX + "DATA_KNOWLEDGE_TO_SCENE";

    /**
     * User-action keys, again written with the prefix in full. USER_INITIALIZE_CLIENT and
     * RESPONSE_INITIALIZED_CLIENT differ only in their middle part, so keep them distinct when
     * renaming.
     */
    public static final String USER_INITIALIZE_CLIENT = "KNOWLEDGE_UI_USER_INITIALIZE_CLIENT";
    public static final String USER_LAUNCH = "KNOWLEDGE_UI_USER_LAUNCH";
    public static final String USER_CLOSE = "KNOWLEDGE_UI_USER_CLOSE";
    public static final String USER_NAVIGATE_BACK = "KNOWLEDGE_UI_USER_NAVIGATE_BACK";
    public static final String USER_MINIMIZE = "KNOWLEDGE_UI_USER_MINIMIZE";
    public static final String USER_MAXIMIZE = "KNOWLEDGE_UI_USER_MAXIMIZE";
    public static final String USER_MOVE_THUMBNAIL = "KNOWLEDGE_UI_USER_MOVE_THUMBNAIL";
    public static final String USER_SELECT_CATEGORY_HEADER = "KNOWLEDGE_UI_USER_SELECT_CATEGORY_HEADER";
    public static final String USER_SELECT_CATEGORY_DETAIL = "KNOWLEDGE_UI_USER_SELECT_CATEGORY_DETAIL";
    public static final String USER_SELECT_ARTICLE_LIST = "KNOWLEDGE_UI_USER_SELECT_ARTICLE_LIST";
    public static final String USER_SHOW_MORE_ARTICLES = "KNOWLEDGE_UI_USER_SHOW_MORE_ARTICLES";
    public static final String USER_SELECT_ARTICLE_DETAILS = "KNOWLEDGE_UI_USER_SELECT_ARTICLE_DETAILS";
    public static final String USER_SELECT_SEARCH_VIEW = "KNOWLEDGE_UI_USER_SELECT_SEARCH_VIEW";
}
