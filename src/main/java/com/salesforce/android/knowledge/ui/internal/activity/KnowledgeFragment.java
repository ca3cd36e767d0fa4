/*
 * Shows whichever KnowledgeScreen the client's navigator supplies, forwarding fragment lifecycle
 * and menu callbacks to it. onAttach builds the navigator from the hosting KnowledgeActivity's
 * client and takes its screen, and the later callbacks rely on that order. If the host is not a
 * KnowledgeActivity, or has no client or navigator factory, screen stays null and the fragment
 * shows no view and no menu. The navigator is attached once view state is restored and detached
 * when the view is destroyed.
 */
package com.salesforce.android.knowledge.ui.internal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.KnowledgeScreen;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.navigation.ScreenNavigator;

public class KnowledgeFragment extends Fragment {

    @Nullable private ScreenNavigator navigator;
    @Nullable private KnowledgeScreen screen;

    /**
     * Creates a navigator within this fragment.
     *
     * @param activity Activity against which to navigate within.
     * @return null if no navigation is found, otherwise a navigator.
     */
    private @Nullable
    ScreenNavigator createNavigator(KnowledgeActivity activity) {
        // getClient returns null if no client was set or the activity's weak reference has been
        // cleared or collected.
        KnowledgeClient client = activity.getClient();

        if (client != null && client.getNavigatorFactory() != null) {
            return client.getNavigatorFactory().createNavigator(activity);
        }
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (screen != null) {
            screen.createOptionsMenu(menu, inflater);
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null leaves the fragment without a view.
        if (screen == null) {
            return null;
        }

        View rootView = screen.createView(inflater, container, savedInstanceState);

        // A screen with a menu supplies its toolbar as the support action bar so the inflated
        // items show in it; the cast requires the host to be an AppCompatActivity.
        if (screen.hasOptionsMenu()) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(screen.getToolbar());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here pairs with the attach in onViewStateRestored, so each view lifetime has
        // one attach and one detach.
        if (navigator != null) {
            navigator.detach();
        }
        if (screen != null) {
            screen.onDestroyView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return screen != null && screen.onOptionsItemSelected(item);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (navigator != null) {
            navigator.attach();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (screen != null) {
            // Paints the activity's fragment_container with the screen's color resource, which is
            // white unless the screen overrides it.
            getActivity().findViewById(R.id.fragment_container)
                    .setBackgroundResource(screen.getStatusBarColor());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof KnowledgeActivity) {
            navigator = createNavigator((KnowledgeActivity) context);
            if (navigator != null) {
                screen = navigator.getScreen();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach has already run by now, so screen is set if a navigator supplied one, and the
        // menu flag follows that screen.
        if (screen != null) {
            setHasOptionsMenu(screen.hasOptionsMenu());
        }
    }

    /**
     * FragmentNavigator's builder uses this factory by default, and a new fragment is made for
     * each transaction.
     */
    static class FragmentFactory {

        /**
         * Create a new {@code KnowledgeFragment} instance.
         *
         * @return fragment instance.
         */
        KnowledgeFragment createFragment() {
            return new KnowledgeFragment();
        }
    }

}
