/*
 * Inflates the feedback layout through DataBindingUtil under Robolectric and checks the app's
 * generated binder mapper. The test asserts the mapper resolves the layout's tag to its id, the
 * binding's class, where the root, button, scroll view and question views sit in the hierarchy,
 * and that a click listener is attached once pending bindings run.
 */
package com.dorviza.patientapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.dorviza.patientapp.databinding.FeedbackBinding3;
import com.dorviza.patientapp.databinding.RecyclerSettingsBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Data binding as FeedbackFragment uses it: DataBindingUtil.inflate through the app's mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void feedbackLayoutInflatesIntoItsBindingWithViewsBound() {
        Application app = RuntimeEnvironment.getApplication();
        // The theme is set before inflating so theme attributes used by the layout resolve.
        app.setTheme(R.style.AppTheme);
        // Data binding tags a layout's root as layout/<name>_0; the mapper maps that tag back to
        // the layout id.
        assertEquals(R.layout.fragment_app_feedback,
                new DataBinderMapperImpl().getLayoutId("layout/fragment_app_feedback_0"));

        // With a null parent and attachToParent false, the inflated root is returned unattached.
        FeedbackBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.fragment_app_feedback, null, false);

        // The binding declared as FeedbackBinding3 must also be a RecyclerSettingsBinding, so the
        // class the mapper chose is checked, not only the declared type.
        assertTrue(binding instanceof RecyclerSettingsBinding);
        assertSame(binding.getRoot(), binding.rlParent);
        assertSame(binding.getRoot(), binding.btnSubmit.getParent());
        assertSame(binding.getRoot(), binding.scroll.getParent());
        // the questions stand inside the scroll view
        assertSame(binding.scroll, ((android.view.View) binding.rlAppFeedbackContainer.getParent()).getParent());
        assertSame(binding.scroll, ((android.view.View) binding.rvFeedbackQuestions.getParent()).getParent());
        // Listeners set by binding expressions are attached only when pending bindings execute, so
        // hasOnClickListeners is checked afterwards.
        binding.executePendingBindings();
        assertTrue(binding.btnSubmit.hasOnClickListeners());
    }
}
