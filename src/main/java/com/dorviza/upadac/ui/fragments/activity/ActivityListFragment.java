/*
 * Shows the activity-diary list: it inflates one data-bound layout, wires its RecyclerView to an
 * ActivityLogAdapter, and on resume sets up the host's shared header, navigation and bottom bar
 * through BaseUpadacFragment helpers. The root view and binding are kept across view recreations,
 * while a new adapter is built every time the view is created.
 */
package com.dorviza.upadac.ui.fragments.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.HistorySymptomListBinding;
import com.dorviza.upadac.adapters.activity.ActivityLogAdapter;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

@SuppressWarnings("deprecation")
public class ActivityListFragment extends BaseUpadacFragment {
    private HistorySymptomListBinding binding;
    private View rootView;
    /**
     * Static, so one adapter is shared by every instance; setupRecyclerView replaces it and
     * onDestroyView sets it to null.
     */
    private static ActivityLogAdapter activityAdapter;

    private Context context;

    public static ActivityListFragment newInstance() {
        return new ActivityListFragment();
    }

    /**
     * Hides the error banner when the host layout contains it, then always returns false.
     */
    @Override public boolean handleBackPress() {
       if(getActivity()!=null && getActivity().findViewById(R.id.uiError) !=null){
           hideBanner();
       }
       return false;
   }

    private void setupRecyclerView() {
        // Needs the context stored in onAttach, which the fragment lifecycle runs before
        // onCreateView.
        activityAdapter = new ActivityLogAdapter(getFragmentManager(), context);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.historySymptomList.setLayoutManager(layoutManager);
        binding.historySymptomList.setItemAnimator(new DefaultItemAnimator());
        binding.historySymptomList.setHasFixedSize(false);
        binding.historySymptomList.setNestedScrollingEnabled(false);
        binding.historySymptomList.setAdapter(activityAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first call; later calls reuse the cached root and binding but still
        // attach a fresh adapter in setupRecyclerView.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upa_history_symptom_list, container, false);
            rootView = binding.getRoot();
        }
        setupRecyclerView();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activityAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideHeader();
        setNavigationEnabled(false);
        setHeaderEnabled(false);
        // setHeaderTitle goes on to showHeaderAndAdjust, which makes the header visible again, so
        // with a non-null title the header ends up shown despite the hideHeader call above.
        setHeaderTitle(getString(R.string.txt_activity_diary_title));
        showBottomBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getActivity()!=null && getActivity().findViewById(R.id.uiError) !=null){
            hideBanner();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
